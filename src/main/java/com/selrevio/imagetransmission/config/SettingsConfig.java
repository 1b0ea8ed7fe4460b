/*
 * Keeps settings in two places: a singleton whose Config is parsed from a config.json on a
 * background executor, and static getters and setters over the private SharedPreferences file
 * named settings. initConfig must run, and its task must finish, before
 * getCameraUnDistortParameters is called, because mConfig stays null until then. The static
 * helpers need only a Context and share no state with the singleton; the decode type is the one
 * value also cached in a static field.
 */
package com.selrevio.imagetransmission.config;

import app.telemetry.DelayedAction;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo;
import com.selrevio.imagetransmission.log.Logcat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.session.ClientSession;

/**
 * 设置
 */
public class SettingsConfig {

    private static final String FILE_CONFIG = "settings";
    private static final String KEY_SUPPORT_WIRELESS = "support_wireless";
    public static final String KEY_DECODE_TYPE = "decode_type"; // 解码模式
    public static final String KEY_RTSP_URL_1 = "rtsp_urls_1"; //  rtsp通道1
    public static final String KEY_RTSP_URL_2 = "rtsp_urls_2"; //  rtsp通道2
    public static final String KEY_ENABLE_RECTIFY  = "enable_rectify";
    public static final String KEY_DEVICE_HOST = "device_host";


    private Config mConfig;

    private SettingsConfig() {}

    private static final SettingsConfig sConfig = new SettingsConfig();


    public static SettingsConfig getInstance() {
        return sConfig;
    }

    public void initConfig(Context context) {
        // The external copy sits under the shared storage root, so a file placed there takes
        // priority over the one packaged in assets.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SLog/config.json");
        Executor executor = (ExecutorService) ClientSession.getInstance().executor;

        // A file that exists but cannot be read falls back to the assets copy instead of failing.
        if (file.exists() && file.canRead()) {
            // 读取外部存储中的配置文件
            executor.execute(new DelayedAction(17, this, file));

        } else {
            // 否则读取asset目录下的config.json
            AssetManager assetManager = context.getAssets();

            executor.execute(new DelayedAction(18,this, assetManager));
        }


    }


    public static void setSupportWirelessConnection(Context context, boolean support) {
        saveBoolean(context, KEY_SUPPORT_WIRELESS, support);
    }

    /**
     * A host that replaces the fixed air-unit and camera hosts (192.168.144.x) of the wireless link, e.g.
     * 127.0.0.1 for a camera on this machine; null keeps them.
     */
    public static void setDeviceHost(Context context, String host) {
        saveString(context, KEY_DEVICE_HOST, host);
    }

    /**
     * With a null address, or no stored host, the input is returned unchanged. Otherwise every
     * match of the fixed subnet pattern, whatever its last number, is replaced by the host, and
     * surrounding text such as a port is kept.
     */
    public static String resolveDeviceAddress(Context context, String address) {
        String host = getString(context, KEY_DEVICE_HOST, null);
        return address == null || TextUtils.isEmpty(host) ? address : address.replaceAll("192\\.168\\.144\\.\\d+", host);
    }

    /**
     * Defaults to true until a value has been saved.
     */
    public static boolean getSupportWirelessConnection(Context context) {
        return getBooleanValue(context, KEY_SUPPORT_WIRELESS, true);
    }


    // -1 表示尚未从配置中读取
    private static int mDecodeType = -1;

    /**
     * Cached after the first read: later calls skip SharedPreferences, so only setDecodeType keeps
     * the cache and the stored value in step. A key that was never saved gives 0.
     */
    public static int getDecodeType(Context context) {
        if (mDecodeType == -1) {
            mDecodeType = getIntValue(context,KEY_DECODE_TYPE,0);
        }
        return mDecodeType;
    }

    public static void setDecodeType(Context context, int type) {
        mDecodeType = type;
        saveInt(context, KEY_DECODE_TYPE,type);
    }



    public static void setRtspUrlOne(Context context, String url) {
        saveString(context, KEY_RTSP_URL_1, url);
    }

    public static String getRtspUrlOne(Context context) {
        // Falls back to a fixed host and port when nothing was saved.
        return getString(context, KEY_RTSP_URL_1, "192.168.144.25:37256");
    }

    public static void setRtspUrlTwo(Context context, String url) {
        saveString(context, KEY_RTSP_URL_2, url);
    }

    public static String getRtspUrlTwo(Context context) {
        // Returns null when no second channel was saved, so callers must handle that case.
        return getString(context, KEY_RTSP_URL_2, null);
    }


    @SuppressWarnings("unused")
    public static void setRectify(Context context,  boolean isRectify) {
        saveBoolean(context, KEY_ENABLE_RECTIFY, isRectify);
    }

    @SuppressWarnings("unused")
    public static boolean isRectify(Context context) {
        // Rectify defaults to off.
        return getBooleanValue(context,KEY_ENABLE_RECTIFY, false);
    }

    /**
     * Only forwards to Logcat; the choice is not stored in the settings file.
     */
    public static void setLogEnable(boolean isLog) {
        Logcat.setLogEnable(isLog);
    }


    /**
     * Throws NullPointerException while mConfig is still null, that is before a load has finished
     * or after a load that left it unset.
     */
    public CameraInfo.CameraUnDistortParameters getCameraUnDistortParameters() {
       return mConfig.getCameraUnDistortParameters();
    }



    private static String getString(Context context, String key, String defaultValue) {
        SharedPreferences config = context.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE);
        return config.getString(key, defaultValue);
    }

    private static int getIntValue(Context context, String key, int defaultValue) {
        SharedPreferences config = context.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE);
        return config.getInt(key, defaultValue);
    }

    private static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        SharedPreferences config = context.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE);
        return config.getBoolean(key, defaultValue);
    }


    /**
     * apply() updates the in-memory value at once and writes to disk asynchronously, so a
     * following get sees the new value even before the write ends.
     */
    private static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }


    private static void saveInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }


    private static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_CONFIG, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }



    private void readConfigFromAssets(AssetManager assetManager) {

        try (InputStream inputSteam = assetManager.open("config.json")) {
            // The buffer is sized from available(). If that reports 0, read on the empty buffer
            // returns 0 and the loop ends with nothing read; otherwise each pass appends one chunk
            // until read returns -1.
            byte[] bytes = new byte[inputSteam.available()];
            StringBuilder builder = new StringBuilder();
            int len;
            while ((len = inputSteam.read(bytes)) > 0) {
                builder.append(new String(bytes,0,len));
            }
            Gson gson = new Gson();
            // Only IOException is caught below, so a Gson parse error escapes to the executor task
            // and mConfig keeps its earlier value.
            mConfig = gson.fromJson(builder.toString(), Config.class);
            Logcat.d("configs from assets: " + mConfig);
        } catch (IOException e) {
            // On a read failure mConfig keeps whatever it held before, which may be null.
            e.printStackTrace();
        }
    }


    private void readConfigFromFile(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine drops the line breaks, so the lines are joined directly; JSON needs no
            // newlines between its tokens.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            Gson gson = new Gson();
            mConfig = gson.fromJson(builder.toString(), Config.class);
            Logcat.d("configs from file: " + mConfig);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static entry points that run the private readers on the given instance; each replaces
     * mConfig when parsing succeeds.
     */
    public static void loadConfigFromAssets(SettingsConfig settingsConfig, AssetManager assetManager) {
        settingsConfig.readConfigFromAssets(assetManager);
    }

    public static void loadConfigFromFile(SettingsConfig settingsConfig, File file) {
        settingsConfig.readConfigFromFile(file);
    }
}
