package com.wu.media;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Picks images or videos through the system's document picker. The choice comes back in
 * onActivityResult(requestCode, ...) as the Intent's data Uri (or its ClipData when several were
 * allowed). Size limits, the camera entry and path results are not something the system picker
 * does, so those builder calls change nothing; the crop request is passed as the classic "crop"
 * extras, which pickers that support cropping honour.
 */
public class ImagePicker {

    /** selectMode for pictures only; any other mode offers pictures and videos. */
    public static final int MODE_IMAGE = 100;

    private final Builder builder;

    private ImagePicker(Builder builder) {
        this.builder = builder;
    }

    /**
     * Opens the picker for result. The system picker answers with its own result code
     * (RESULT_OK on a pick), so resultCode only names the code the caller checks for.
     */
    public void start(Activity activity, int requestCode, int resultCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        ArrayList<String> mimeTypes = new ArrayList<>();
        if (builder.selectGif) {
            mimeTypes.add("image/*");
        } else {
            mimeTypes.add("image/jpeg");
            mimeTypes.add("image/png");
            mimeTypes.add("image/webp");
        }
        if (builder.selectMode != MODE_IMAGE) {
            mimeTypes.add("video/*");
        }
        intent.setType(mimeTypes.size() == 1 ? mimeTypes.get(0) : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !builder.singlePick);
        if (builder.crop) {
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", builder.aspectX);
            intent.putExtra("aspectY", builder.aspectY);
            intent.putExtra("outputX", builder.outputX);
            intent.putExtra("outputY", builder.outputY);
        }
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    public static class Builder {
        private boolean singlePick = true;
        private boolean selectGif = true;
        private int selectMode = MODE_IMAGE;
        private boolean crop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;

        public Builder isSinglePick(boolean singlePick) {
            this.singlePick = singlePick;
            return this;
        }

        public Builder setSelectGif(boolean selectGif) {
            this.selectGif = selectGif;
            return this;
        }

        /** Largest image in bytes; the system picker has no such filter, the caller checks it. */
        public Builder maxImageSize(long maxImageSize) {
            return this;
        }

        /** Largest video in bytes; the system picker has no such filter, the caller checks it. */
        public Builder maxVideoSize(long maxVideoSize) {
            return this;
        }

        /** The system picker always answers with content Uris. */
        public Builder isReturnUri(boolean returnUri) {
            return this;
        }

        public Builder selectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        /** The system picker offers no camera entry. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        /**
         * Asks for a crop with the given aspect ratio (0, 0 = free) and output size in pixels.
         */
        public Builder doCrop(int aspectX, int aspectY, int outputX, int outputY) {
            this.crop = true;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ImagePicker builder() {
            return new ImagePicker(this);
        }
    }
}
