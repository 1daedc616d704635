package com.wu.media;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks one image through the system's document picker, as the app asks for it (gifs included,
 * pictures only). The choice comes back in onActivityResult(requestCode, ...) as the Intent's
 * data Uri. Size limits, the camera entry and path results are not something the system picker
 * does, so those builder calls change nothing; the crop request is passed as the classic "crop"
 * extras, which pickers that support cropping honour.
 */
public class ImagePicker {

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
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", builder.aspectX);
        intent.putExtra("aspectY", builder.aspectY);
        intent.putExtra("outputX", builder.outputX);
        intent.putExtra("outputY", builder.outputY);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    public static class Builder {
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;

        /** The picker always answers with one image. */
        public Builder isSinglePick(boolean singlePick) {
            return this;
        }

        /** Gifs are always offered. */
        public Builder setSelectGif(boolean selectGif) {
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

        /** Only pictures are offered. */
        public Builder selectMode(int selectMode) {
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
