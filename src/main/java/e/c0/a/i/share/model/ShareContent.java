/*
 * A mutable share item that pairs a URI string with a media type and an optional title. It is
 * valid only when both the URI and the type are set, and clone copies all three fields.
 */
package e.c0.a.i.share.model;

import app.social.model.MediaType;

public class ShareContent implements Cloneable {

    public String uri;
    public MediaType mediaType;
    public String title;

    public ShareContent(String uri, MediaType mediaType) {
        this.uri = uri;
        this.mediaType = mediaType;
    }

    public boolean isValid() {
        return uri != null && mediaType != null;
    }

    @Override
    public ShareContent clone() {
        ShareContent content = new ShareContent(uri, mediaType);
        content.title = title;
        return content;
    }
}
