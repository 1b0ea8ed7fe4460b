/*
 * Defines the callback that reports whether a photo or recording attempt succeeded, with the int
 * codes it may carry gathered in FeedbackType.
 */
package com.selrevio.imagetransmission.camera;

import androidx.annotation.Keep;

public interface FeedbackListener {

    /**
     * 照片、录像是否成功时的回调反馈
     * @param feedbackInfo 反馈信息
     */
    void onFeedbackInfo(int feedbackInfo);

    final class FeedbackType {

        /**
         * 拍照成功
         */
        @Keep
        public static final int FEEDBACK_TAKE_PICTURE_SUCCESS = 0;

        /**
         * 拍照失败，未插入存储卡
         */
        @Keep
        public static final int FEEDBACK_FAILED_TAKE_PICTURE_NO_SDCARD = 1;

        /**
         * 录像失败，未插入存储卡
         */
        @Keep
        public static final int FEEDBACK_FAILED_RECORD_NO_SDCARD = 4;

        /**
         * 未检测到存储卡
         */
        @Keep
        public static final int FEEDBACK_NO_SDCARD = 5;


    }

}
