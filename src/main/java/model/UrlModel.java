package model;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * The model of a load from a URL (Glide's GlideUrl, under a made-up name).
 */
public final class UrlModel {
    public final GlideUrl url;

    public UrlModel(String url) {
        this.url = new GlideUrl(url);
    }

    @Override
    public String toString() {
        return url.toStringUrl();
    }
}
