package com.mr.http.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mr.http.error.MR_VolleyError;

import lib.http.core.toolbox.ImageLoader;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the
 * associated request.
 */
public class MR_NetworkImageView extends ImageView {
    /** The URL of the network image to load */
    public String url;

    /**
     * Resource ID of the image to be used if the network response fails.
     */
    public int errorImageResId;

    /** Local copy of the imageLoader. */
    public ImageLoader imageLoader;

    /** Current ImageContainer. (either in-flight or finished) */
    public ImageLoader.ImageContainer imageContainer;

    public MR_NetworkImageView(Context context) {
        this(context, null);
    }

    public MR_NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MR_NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setErrorImageResId(int errorImage) {
        errorImageResId = errorImage;
    }
    
    public void setDefaultImageResId(int defaultImage) {
    }
    
    /**
     * Binds the view to url through imageLoader. imageLoader is called without a null check, so it
     * must be set before a non-empty url is loaded.
     */
    public final void loadImage(boolean isInLayoutPass) {

        int width = getWidth();
        int height = getHeight();
        boolean wrapWidth = false, wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
        // view, hold off on loading the image.
        boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // Both sides zero means layout has not happened yet. A view with one nonzero side still
        // loads.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and clear the
        // currently loaded image.
        if (TextUtils.isEmpty(url)) {
            if (imageContainer != null) {
                imageContainer.cancelRequest();
                imageContainer = null;
            }
            setImageBitmap(null);
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (imageContainer != null && imageContainer.getRequestUrl() != null) {
            // The existing container, whether in flight or finished, already serves this URL, so
            // no second request is made.
            if (imageContainer.getRequestUrl().equals(url)) {
                // if the request is from the same URL, return.
                return;
            } else {
                // if there is a pre-existing request, cancel it if it's fetching a different URL.
                imageContainer.cancelRequest();
                // Clears the old picture so it is not shown while the new URL loads.
                setImageBitmap(null);
            }
        }

        // The pre-existing content of this view didn't match the current URL. Load the new image
        // from the network.
        imageContainer =
        		imageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(MR_VolleyError error, String url) {
            	// Only a nonzero id is applied; zero leaves the view's current image in place.
            	if (MR_NetworkImageView.this.errorImageResId != 0) {
                    setImageResource(errorImageResId);
                }
            
            }

		});

    }

    @Override
    public void onDetachedFromWindow() {
        // A null container lets the next loadImage start a new request, because the same-URL early
        // return needs a container.
        if (imageContainer != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            imageContainer.cancelRequest();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            imageContainer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on every drawable state change, such as pressed or focused.
        invalidate();
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
		super.onLayout(changed, left, top, right, bottom);
        // Every layout pass retries the load; the same-URL check stops repeat requests.
        loadImage(true);

	}
}
