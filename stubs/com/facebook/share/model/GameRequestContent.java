// Stand-in for the Facebook SDK's game request (com.facebook.share.model.GameRequestContent).
// Nothing reads it: the stand-in GameRequestDialog has no friends to send it to.
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {

    public static class Builder {
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setData(String data) {
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent();
        }
    }
}
