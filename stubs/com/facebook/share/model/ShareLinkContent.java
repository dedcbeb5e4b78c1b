// Stand-in for the Facebook SDK's link post (com.facebook.share.model.ShareLinkContent). Nothing
// reads it: the stand-in ShareDialog has no wall to post to.
package com.facebook.share.model;

public final class ShareLinkContent {

    public static class Builder {
        public Builder setContentTitle(String title) {
            return this;
        }

        public Builder setContentDescription(String description) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
