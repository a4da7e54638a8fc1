package com.bratelor.BakeryShop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelralin.GnuAds.nativeAd.GnuAdPlacement;
import com.pelralin.GnuUtil.GnuLogger;
import com.pelralin.GnuUtil.GnuStringEncoder;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over one mixed list: JSONObject items are game rows and GnuAdPlacement items are ad
 * rows, whose view type and views come from the placement itself.
 */
public class GameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Game rows use type 0 and every other type goes to GnuAdPlacement, so a placement's adapter
     * type must not be 0.
     */
    private static final int GAME_ITEM_VIEW_TYPE = 0;
    /**
     * The caller's list is kept as given; the owner appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<Object> items;
    private RecyclerItemListener recyclerItemListener;

    public GameListAdapter(List<Object> items)
    {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder;
        switch (viewType)
        {
            case GAME_ITEM_VIEW_TYPE:
                // attachToRoot is false because RecyclerView attaches the row itself.
                holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gamelistitem, parent, false));
                break;
            default:
                holder = GnuAdPlacement.createViewHolder(parent, viewType);
        }
        return holder;
    }

    public void setRecyclerItemListener(RecyclerItemListener l)
    {
        recyclerItemListener = l;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position)
    {
        int viewType = getItemViewType(position);
        switch (viewType)
        {
            case GAME_ITEM_VIEW_TYPE:
                final ViewHolder holder = (ViewHolder) viewHolder;
                // The cast holds because type 0 is returned for every item that is not a
                // GnuAdPlacement.
                final JSONObject gameJO = (JSONObject) items.get(position);
                try
                {
                    // getString throws on a missing key, which lands in the catch below, so one
                    // absent field blanks the whole row.
                    String game_id = gameJO.getString("game_id");
                    String gameNameShort = gameJO.getString("game_name_short");
                    String title = gameJO.getString("title");
                    String downloadCount = gameJO.getString("download");
                    String rating = gameJO.getString("stars");
                    // These fields are required to be present even though they are not shown
                    gameJO.getString("packageName");
                    gameJO.getString("desc");
                    gameJO.getString("author");
                    String releaseTime = gameJO.getString("release_time");
                    // Icon URL is decoded base + "/" + game_id + "_" + short name + decoded
                    // suffix.
                    String iconUrl = GnuStringEncoder.getInstance().pop(GnuGameList.ENCODED_BASE_GAME_URL) + "/" + game_id + "_" + gameNameShort + GnuStringEncoder.getInstance().pop("42061c08160d1a171e3e1d1b054a1a17020f31010f1716074311000e");
                    gameJO.getString("downloadUrl");
                    GnuLogger.logd("Gnu", "onBindViewHolder " + title);
                    // Holders are recycled, so every view is reset on each bind, including this
                    // one that is always cleared.
                    holder.recNew.setText("");
                    holder.recReleaseTime.setText(releaseTime);
                    // Only the exact string "0" hides the count; "" or "00" still go through
                    // formatDownloadCount and show "0 DL".
                    if (downloadCount.compareTo("0") != 0)
                    {
                        holder.recDownload.setText(formatDownloadCount(downloadCount) + " DL");
                    }
                    else
                    {
                        holder.recDownload.setText("");
                    }
                    holder.recTitle.setText(title);
                    // stars must be a whole-number string; "4.5" throws NumberFormatException,
                    // which the catch below does not handle.
                    holder.recBar.setRating(Integer.parseInt(rating));
                    // Cleared before the load so a recycled row does not keep the previous game's
                    // bitmap.
                    holder.recIcon.setImageBitmap(null);
                    Picasso.with(holder.recIcon.getContext()).load(iconUrl).placeholder(R.drawable.icon_loading).into(holder.recIcon);
                    // The listener captures this row's gameJO; rebinding replaces it, so a
                    // recycled view opens the game it now shows.
                    holder.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            // The listener is read at click time, so one set after binding still
                            // applies.
                            if (recyclerItemListener != null)
                            {
                                recyclerItemListener.onItemClicked(view, gameJO);
                            }
                        }
                    });
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // A game without all its fields shows an empty row that opens nothing.
                    holder.recTitle.setText("");
                    holder.recReleaseTime.setText("");
                    holder.recDownload.setText("");
                    holder.recBar.setRating(0);
                    holder.recIcon.setImageBitmap(null);
                    holder.itemView.setOnClickListener(null);
                }
                break;
            default:
                // Any non-game type is a placement, which binds its own views.
                GnuAdPlacement ap = (GnuAdPlacement) items.get(position);
                ap.onBindViewHolder(viewHolder);
                break;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        int viewType = GAME_ITEM_VIEW_TYPE;
        Object obj = items.get(position);
        if (obj instanceof GnuAdPlacement)
        {
            GnuAdPlacement ap = (GnuAdPlacement) obj;
            viewType = ap.getAdViewAdapterType();
        }
        return viewType;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    /**
     * Groups thousands in the default locale: "1234567" gives "1,234,567" in English. Non-numeric
     * text or a value beyond int range gives "0".
     */
    private String formatDownloadCount(String downloadCount)
    {
        int count = 0;
        try
        {
            count = Integer.parseInt(downloadCount);
        }
        catch (NumberFormatException e)
        {
        }
        return String.format("%,d", count);
    }

    /**
     * Views of one gamelistitem row, looked up once per inflate instead of on every bind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView recTitle;
        public ImageView recIcon;
        public TextView recDownload;
        public TextView recNew;
        public TextView recReleaseTime;
        public RatingBar recBar;

        public ViewHolder(View vi)
        {
            super(vi);
            recIcon = vi.findViewById(R.id.icon_gameitem);
            recTitle = vi.findViewById(R.id.title_gameitem);
            recNew = vi.findViewById(R.id.new_gameitem);
            recReleaseTime = vi.findViewById(R.id.release_time_gameitem);
            recBar = vi.findViewById(R.id.rating_rec);
            recDownload = vi.findViewById(R.id.rec_download);
        }
    }
}
