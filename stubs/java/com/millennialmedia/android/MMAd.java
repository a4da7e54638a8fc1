// Stand-in for the Millennial Media SDK's common ad type, passed to RequestListener callbacks.
package com.millennialmedia.android;

public interface MMAd {
}
