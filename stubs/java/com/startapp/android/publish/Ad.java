// Stand-in for the StartApp SDK's ad base class: only the type its listeners are given.
package com.startapp.android.publish;

public abstract class Ad {
}
