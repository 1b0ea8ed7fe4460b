package com.selrevio.imagetransmission.camera;

/**
 *  SYSDKCameraManager 调用此回调
 */
public interface RecordStateListener {



   /**
    * recording is the new state for cameraId. RecordStateDispatcher passes its flag straight
    * through.
    */
   void onRecordChange(String cameraId,  boolean recording);


   /**
    * TF卡是否挂载上
    * @param cameraId 相机ID
    * @param mounted true 挂载 false 未挂载或无TF卡插入
    */
   void onTFCardMountState(String cameraId, boolean mounted);

   /**
    * 辅摄是否录制中
    * @param viceRecording true: 辅摄在录制，false： 辅摄录制未开启
    */
   void onViceRecordState(boolean viceRecording);

   /**
    * 丢帧回调
    */
   void onRecordDataLost();


}
