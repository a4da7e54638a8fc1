// Stand-in for Leadbolt AppTracker's module (fullscreen ad) listener.
package com.apptracker.android.listener;

/**
 * The AppTracker here never calls onMediaFinished or onModuleClicked.
 */
public interface AppModuleListener {
    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean isCache);

    void onModuleClosed(String placement);

    void onMediaFinished(boolean viewCompleted);

    void onModuleClicked(String placement);

    void onModuleCached(String placement);
}
