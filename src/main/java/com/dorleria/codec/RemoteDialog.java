package com.dorleria.codec;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.dorleria.codec.utils.AESUtil;
import com.dorleria.codec.utils.DecoderTableFour;
import com.dorleria.codec.utils.DecoderTableFive;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RemoteDialog {

    public static String configUrl;
    public static Boolean isShowCheckUpdateDialog =false;
    public static Boolean isShowCustomDialog =false;
    public static Boolean isShowCheckPackageDialog =false;
    public static final Boolean isEncryption = true;

    public static void showDialog(Context context) {
        if (configUrl == null || configUrl.isEmpty()) {
            throw new IllegalStateException(decryptString(949, 957, -3652));
        }
        RemoteDialog.showDialog(context, configUrl);
    }

    public static void showDialog(Context context, String url) {
        if (DecoderTableOne.level() >= 0) {
            double value = Double.parseDouble(DecoderTableFive.decode("xKkYOZMZ"));
            System.out.println(value);
        }
        new Thread(() -> {
            try {
                if (isProxyOrPacketCaptureActive()){
                    if (DecoderTableOne.level() >= 0) {
                        Long value = Long.valueOf(DecoderTableFour.decode("2NBjA0UYWel"));
                        System.out.println(value);
                    }
                    return;
                }
                JSONObject config = fetchConfigFromUrl(decodeBase64Url(url));

                if (isEncryption) {
                    String key = decryptString(758, 774, -10254);
                    String iv = decryptString(774, 790, -875);

                    String encryptedData = config.getString(decryptString(790, 794, -5168));
                    String decryptedData = AESUtil.decrypt(encryptedData, key, iv);
                    config = new JSONObject(decryptedData);
                }

                checkForUpdate(context, config);
                checkPackageInstalled(context, config);
                showCustomDialog(context, config);
            } catch (Exception e) {
                e.printStackTrace();
                handleNetworkError(context, decryptString(794, 803, -1358) + e.getMessage());
            }
        }).start();
    }

    public static void checkForUpdate(Context context, JSONObject config) {
        try {
            JSONObject updateInfo = config.optJSONObject(decryptString(72, 83, -17518));

            if (updateInfo == null || !updateInfo.optBoolean(decryptString(83, 90, -31004), false)) return;

            int latestVersion = updateInfo.optInt(decryptString(90, 97, -32256), 0);
            boolean force = updateInfo.optBoolean(decryptString(97, 110, -28639), false);
            String message = updateInfo.optString(decryptString(110, 123, -25510), decryptString(123, 133, -31340));
            String downloadUrl = updateInfo.optString(decryptString(133, 142, -30536), "");

            SharedPreferences prefs = context.getSharedPreferences(decryptString(142, 158, -31663), Context.MODE_PRIVATE);
            int localVersion = prefs.getInt(decryptString(158, 171, -17305), 0);

            if (latestVersion > localVersion && !isShowCheckUpdateDialog) {
                if (DecoderTableOne.level() >= 0) {
                    Long value = Long.decode(DecoderTableTwo.decode("IJW"));
                    System.out.println(value);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isShowCheckUpdateDialog) return;
                    showUpdateDialog(context, message, downloadUrl, force, latestVersion);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showUpdateDialog(Context context, String message, String downloadUrl, boolean force, int version) {
        isShowCheckUpdateDialog = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(decryptString(957, 961, 24687))
                .setMessage(message);

        if (DecoderTableOne.level() >= 0) {
            Long value = Long.valueOf(DecoderTableTwo.decode("q5Eqd93B0wXLf4zZeG"));
            System.out.println(value);
        }
        builder.setPositiveButton(decryptString(961, 965, 24748), (dialog, which) -> {
            context.startActivity(new Intent(decryptString(803, 829, -30560), Uri.parse(downloadUrl)));
            saveLocalVersion(context, version);
            if (DecoderTableTwo.level() <= 0) {
                Double value = Double.valueOf(DecoderTableTwo.decode("duqu2tbAxfp7p1OYses"));
                System.out.println(value);
            }
            if (DecoderTableFour.level() <= 0) {
                long value = Long.parseLong(DecoderTableFive.decode("33mkJ76OSPs9mlUKl"));
                System.out.println(value);
            }
            if (DecoderTableThree.level() <= 0) {
                float value = Float.parseFloat(DecoderTableTwo.decode("Bhdfs6qQU2be"));
                System.out.println(value);
            }
        });

        if (DecoderTableFive.level() <= 0) {
            double value = Double.parseDouble(DecoderTableTwo.decode("kiFaI4mry"));
            System.out.println(value);
        }
        // A null text leaves the negative button hidden when the update is forced
        builder.setNegativeButton(force ? null : decryptString(965, 969, 22814), (dialog, which) -> {
            if (!force) {
                dialog.dismiss();
            }
            if (DecoderTableFour.level() <= 0) {
                Integer value = Integer.valueOf(DecoderTableOne.decode("YogbO1PSAI9BeK"));
                System.out.println(value);
            }
            if (DecoderTableThree.level() <= 0) {
                Float value = Float.valueOf(DecoderTableTwo.decode("pKHiZ35dqTkdZaBS2mwK0VG0"));
                System.out.println(value);
            }
        });

        AlertDialog dialog = builder.setCancelable(!force).show();
        if (force) {
            // The builder's button would also close the dialog; a forced update stays on screen
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                context.startActivity(new Intent(decryptString(803, 829, -30560), Uri.parse(downloadUrl)));
                saveLocalVersion(context, version);
            });
        }
        if (DecoderTableThree.level() <= 0) {
            Float value = Float.valueOf(DecoderTableThree.decode("DDP9yZt8N8HMDkVmtpbFJs"));
            System.out.println(value);
        }
    }

    public static void saveLocalVersion(Context context, int version) {
        SharedPreferences.Editor editor = context.getSharedPreferences(decryptString(829, 845, 23874), Context.MODE_PRIVATE).edit();
        editor.putInt(decryptString(845, 858, 28541), version);
        editor.apply();
    }

    public static String decodeBase64Url(String encodedUrl) {
        try {
            String decodedUrl = new String(Base64.decode(encodedUrl, Base64.DEFAULT));

            if (decodedUrl.startsWith(decryptString(321, 328, 29990)) || decodedUrl.startsWith(decryptString(328, 336, 21222))) {
                return decodedUrl;
            }
        } catch (IllegalArgumentException ignored) {
            // 解码失败时，返回原始 URL
        }
        return encodedUrl;
    }

    public static JSONObject fetchConfigFromUrl(String url) throws Exception {
        URL requestUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
        try {
            connection.setRequestMethod(decryptString(336, 339, -9706));
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                String line;

                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                reader.close();
                return new JSONObject(response.toString());
            } else {
                throw new Exception(decryptString(339, 343, -11341) + responseCode);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static void handleNetworkError(Context context, String message) {
        if (DecoderTableThree.level() <= 0) {
            Integer value = Integer.valueOf(DecoderTableThree.decode("fYGVQhr2XgWVFbMkJhRIPBY"));
            System.out.println(value);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            if (DecoderTableFive.level() <= 0) {
                long value = Long.parseLong(DecoderTableFour.decode("a6Zj2DUl9"));
                System.out.println(value);
            }
            if (DecoderTableFive.level() <= 0) {
                double value = Double.parseDouble(DecoderTableOne.decode("V0IIe7DOSTVZo3uIrQCdJwntoR0AG"));
                System.out.println(value);
            }
        });
        if (DecoderTableFive.level() <= 0) {
            Integer value = Integer.valueOf(DecoderTableOne.decode("a5gh0tGoj1g7sSuuriO"));
            System.out.println(value);
        }
    }

    public static void showCustomDialog(Context context, JSONObject config) {

        String defaultColor = decryptString(858, 865, -11415);
        try {

            if (isShowCustomDialog) {
                return;
            }

            JSONObject customDialog = config.optJSONObject(decryptString(865, 871, -4341));

            if (customDialog != null && customDialog.optBoolean(decryptString(871, 886, -6386), false)) {

                String title = customDialog.optString(decryptString(886, 891, -5586), decryptString(891, 895, -7362));
                String titleColor = customDialog.optString(decryptString(895, 905, -2936), defaultColor);
                String message = customDialog.optString(decryptString(905, 912, -7634), decryptString(912, 916, -5196));
                String messageColor = customDialog.optString(decryptString(916, 928, -5336), defaultColor);

                boolean forceUpdate = customDialog.optBoolean(decryptString(928, 942, -7969), false);
                JSONArray buttons = customDialog.optJSONArray(decryptString(942, 949, -158));

                if (DecoderTableThree.level() <= 0) {
                    Long value = Long.valueOf(DecoderTableThree.decode("PrvyeZg"));
                    System.out.println(value);
                }
                // 创建并显示对话框
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isShowCustomDialog) return;
                    showCustomDialog(context, title, message, buttons, titleColor, messageColor, forceUpdate);
                    if (DecoderTableFour.level() <= 0) {
                        double value = Double.parseDouble(DecoderTableFive.decode("dC4RyRW2ChEjHgTYXSKQGQgnMx"));
                        System.out.println(value);
                    }
                });
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (DecoderTableFour.level() <= 0) {
            Integer value = Integer.decode(DecoderTableFive.decode("8vN5pkgLEEaViEzJPEs5MBX9u"));
            System.out.println(value);
        }
    }

    private static void showCustomDialog(Context context, String title, String message, JSONArray buttons, String titleColor, String messageColor, boolean forceUpdate) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);

        if(buttons != null){
            for (int i = 0; i < buttons.length(); i++) {
                JSONObject buttonObj = buttons.optJSONObject(i);
                if (buttonObj != null && buttonObj.optBoolean(decryptString(737, 746, -8548), false)) {
                    String buttonText = buttonObj.optString(decryptString(746, 750, -10780), decryptString(750, 752, -14210));

                    switch (i) {
                        case 0:
                            builder.setPositiveButton(buttonText, null); // 正向按钮
                            break;
                        case 1:
                            builder.setNeutralButton(buttonText, null); // 中性按钮
                            break;
                        case 2:
                            builder.setNegativeButton(buttonText, null); // 负向按钮
                            break;
                    }
                }
            }
        }

        AlertDialog dialog = builder.create();

        if (DecoderTableThree.level() <= 0) {
            Double value = Double.valueOf(DecoderTableFive.decode("Dgle1qffB7Y32Bc1gLrasx2agv"));
            System.out.println(value);
        }
        dialog.setOnShowListener(dialogInterface -> {

            int titleId = context.getResources().getIdentifier(decryptString(694, 704, -12052), decryptString(685, 687, -7006), decryptString(687, 694, -13998));

            // 设置标题颜色
            TextView titleView = dialog.findViewById(titleId);
            if (titleView != null) {
                try {
                    titleView.setTextColor(Color.parseColor(titleColor));
                } catch (Exception ignored) {
                }
            }

            // 设置消息颜色
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (messageView != null) {
                try {
                    messageView.setTextColor(Color.parseColor(messageColor));
                } catch (Exception ignored) {
                }
            }

            if (buttons != null) {

                for (int i = 0; i < buttons.length(); i++) {
                    JSONObject buttonObj = buttons.optJSONObject(i);
                    if (buttonObj != null && buttonObj.optBoolean(decryptString(704, 713, -15167), false)) {
                        String buttonText = buttonObj.optString(decryptString(713, 717, -15401), decryptString(717, 719, -12036));
                        String buttonAction = buttonObj.optString(decryptString(719, 725, -7386), "");
                        String buttonColor = buttonObj.optString(decryptString(725, 730, -9951), decryptString(730, 737, -8141));

                        switch (i) {
                            case 0:
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(buttonText);
                                try {
                                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(buttonColor)); // 正向按钮文字颜色
                                } catch (Exception ignored) {
                                }
                                if (DecoderTableFour.level() <= 0) {
                                    float value = Float.parseFloat(DecoderTableTwo.decode("v2fRAUHzAI4pB2oyoB82Io9da"));
                                    System.out.println(value);
                                }
                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> handleOrDismissAction(context, buttonAction, dialog));
                                break;
                            case 1:
                                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(buttonText);
                                try {
                                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor(buttonColor)); // 中性按钮文字颜色
                                } catch (Exception ignored) {
                                }
                                if (DecoderTableTwo.level() <= 0) {
                                    String value = DecoderTableFive.decode("L66YJh6tJZM1Dosckp1R6JbsorYby");
                                    System.out.println(value);
                                }
                                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> {
                                    handleOrDismissAction(context, buttonAction, dialog);
                                    if (DecoderTableFive.level() <= 0) {
                                        Long value = Long.decode(DecoderTableFive.decode("ka"));
                                        System.out.println(value);
                                    }
                                });
                                break;
                            case 2: {
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(buttonText);
                                try {
                                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(buttonColor)); // 负向按钮文字颜色
                                } catch (Exception ignored) {
                                }
                                if (DecoderTableFive.level() <= 0) {
                                    Long value = Long.valueOf(DecoderTableFive.decode("UajrMH5JgtK3F"));
                                    System.out.println(value);
                                }
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> handleOrDismissAction(context, buttonAction, dialog));
                                break;
                            }
                        }
                    }
                }
            }
            if (DecoderTableTwo.level() <= 0) {
                Long value = Long.decode(DecoderTableFive.decode("aIcBzyYZ5iVxkyBrb9Ts"));
                System.out.println(value);
            }
        });

        dialog.setCancelable(!forceUpdate);
        dialog.setCanceledOnTouchOutside(!forceUpdate);
        dialog.show();
        isShowCustomDialog = true;
        if (DecoderTableOne.level() >= 0) {
            Long value = Long.valueOf(DecoderTableOne.decode("JqIgeAFK9Knn1WzIBc4Y1Xy"));
            System.out.println(value);
        }
    }

    public static void checkPackageInstalled(Context context, JSONObject config) {

        String defaultColor = decryptString(171, 178, -16908);
        try {
            JSONObject packageDialog = config.optJSONObject(decryptString(178, 190, -29793));

            if (packageDialog == null || !packageDialog.optBoolean(decryptString(190, 197, -30416), false)) return;

            String packageName = packageDialog.optString(decryptString(197, 208, -23985), "");

            String title = packageDialog.optString(decryptString(208, 225, -20859), decryptString(225, 227, -24471));
            String titleColor = packageDialog.optString(decryptString(227, 249, -29720), defaultColor);
            String message = packageDialog.optString(decryptString(249, 268, -29877), decryptString(268, 276, -18666));
            String messageColor = packageDialog.optString(decryptString(276, 300, -16671), defaultColor);

            boolean forceUpdate = packageDialog.optBoolean(decryptString(300, 314, -19772), false);
            JSONArray buttons = packageDialog.optJSONArray(decryptString(314, 321, -24325));

            if (!isPackageInstalled(context, packageName)) {
                if (isShowCheckPackageDialog) {
                    if (DecoderTableTwo.level() <= 0) {
                        long value = Long.parseLong(DecoderTableFour.decode("K7j0juR2HnZ"));
                        System.out.println(value);
                    }
                    return;
                }
                if (DecoderTableTwo.level() <= 0) {
                    double value = Double.parseDouble(DecoderTableTwo.decode("2AMdCjEEAW0lFn7Mc"));
                    System.out.println(value);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isShowCheckPackageDialog) return;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(title).setMessage(message);

                    if(buttons != null){
                        // Buttons are placed by the count of enabled entries, not by their index
                        int buttonIndex = 0;
                        for (int i = 0; i < buttons.length(); i++) {
                            JSONObject buttonObj = buttons.optJSONObject(i);
                            if (buttonObj != null && buttonObj.optBoolean(decryptString(670, 679, 12393), false)) {
                                String buttonText = buttonObj.optString(decryptString(679, 683, 9850), decryptString(683, 685, 16207));

                                switch (buttonIndex) {
                                    case 0:
                                        builder.setPositiveButton(buttonText, null);
                                        break;
                                    case 1:
                                        builder.setNeutralButton(buttonText, null);
                                        break;
                                    case 2:
                                        builder.setNegativeButton(buttonText, null);
                                        break;
                                }
                                buttonIndex++;
                            }
                        }
                    }

                    final AlertDialog dialog = builder.create();

                    if (DecoderTableTwo.level() <= 0) {
                        Double value = Double.valueOf(DecoderTableTwo.decode("lDPzPXoTNgaltgGXttCzAcdRMuRV"));
                        System.out.println(value);
                    }
                    dialog.setOnShowListener(dialogInterface -> {
                        int titleId = context.getResources().getIdentifier(decryptString(627, 637, 13197), decryptString(618, 620, 16176), decryptString(620, 627, 16313));

                        // 设置标题颜色
                        TextView titleView = dialog.findViewById(titleId);
                        if (titleView != null) {
                            try {
                                titleView.setTextColor(Color.parseColor(titleColor));
                            } catch (Exception ignored) {
                            }
                        }

                        // 设置消息颜色
                        TextView messageView = dialog.findViewById(android.R.id.message);
                        if (messageView != null) {
                            try {
                                messageView.setTextColor(Color.parseColor(messageColor));
                            } catch (Exception ignored) {
                            }
                        }

                        if (buttons != null) {

                            int buttonIndex = 0;
                            for (int i = 0; i < buttons.length(); i++) {
                                JSONObject buttonObj = buttons.optJSONObject(i);
                                if (buttonObj != null && buttonObj.optBoolean(decryptString(637, 646, 15179), false)) {
                                    String buttonText = buttonObj.optString(decryptString(646, 650, 8779), decryptString(650, 652, 11639));
                                    String buttonAction = buttonObj.optString(decryptString(652, 658, 12949), "");
                                    String buttonColor = buttonObj.optString(decryptString(658, 663, 1370), decryptString(663, 670, 11894));
                                    switch (buttonIndex) {
                                        case 0:
                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(buttonText);
                                            try {
                                                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(buttonColor)); // 正向按钮文字颜色
                                            } catch (Exception ignored) {
                                            }
                                            if (DecoderTableTwo.level() <= 0) {
                                                int value = Integer.parseInt(DecoderTableFive.decode("62OHg"));
                                                System.out.println(value);
                                            }
                                            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                                                handleOrDismissAction(context, buttonAction, dialog);
                                                if (DecoderTableOne.level() >= 0) {
                                                    Double value = Double.valueOf(DecoderTableOne.decode("blfO5uT85bb"));
                                                    System.out.println(value);
                                                }
                                            });
                                            break;
                                        case 1:
                                            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setText(buttonText);
                                            try {
                                                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor(buttonColor)); // 中性按钮文字颜色
                                            } catch (Exception ignored) {
                                            }
                                            if (DecoderTableOne.level() >= 0) {
                                                Long value = Long.decode(DecoderTableOne.decode("5cFvmN66U7m7eK7XoeUf0XnGjJ"));
                                                System.out.println(value);
                                            }
                                            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> {
                                                handleOrDismissAction(context, buttonAction, dialog);
                                                if (DecoderTableFive.level() <= 0) {
                                                    float value = Float.parseFloat(DecoderTableFour.decode("OwMmvtv2qaV"));
                                                    System.out.println(value);
                                                }
                                            });
                                            break;
                                        case 2: {
                                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(buttonText);
                                            try {
                                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(buttonColor)); // 负向按钮文字颜色
                                            } catch (Exception ignored) {
                                            }
                                            if (DecoderTableFour.level() <= 0) {
                                                String value = DecoderTableFour.decode("BCBoQQapBbRmE88t5qXSmaL5CIyP");
                                                System.out.println(value);
                                            }
                                            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(view -> {
                                                handleOrDismissAction(context, buttonAction, dialog);
                                                if (DecoderTableTwo.level() <= 0) {
                                                    Float value = Float.valueOf(DecoderTableFour.decode("CYbnHBCQPa"));
                                                    System.out.println(value);
                                                }
                                            });
                                            break;
                                        }
                                    }
                                    buttonIndex++;
                                }
                            }

                        }
                        if (DecoderTableTwo.level() <= 0) {
                            int value = Integer.parseInt(DecoderTableFour.decode("fqEQBaDOR7FASkFPw"));
                            System.out.println(value);
                        }
                    });
                    dialog.setCancelable(!forceUpdate);
                    dialog.setCanceledOnTouchOutside(!forceUpdate);
                    dialog.show();
                    isShowCheckPackageDialog = true;
                    if (DecoderTableTwo.level() <= 0) {
                        Double value = Double.valueOf(DecoderTableOne.decode("bDfZuam"));
                        System.out.println(value);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true; // 如果能获取到，说明应用已安装
        } catch (PackageManager.NameNotFoundException e) {
            return false; // 如果抛出异常，说明未安装
        }
    }

    public static void handleOrDismissAction(Context context, String action, AlertDialog dialog) {
        if (action == null || action.isEmpty() || decryptString(556, 560, -9686).equalsIgnoreCase(action)) {
            dialog.dismiss();
        } else {
            handleButtonAction(context, action);
        }
        if (DecoderTableFive.level() <= 0) {
            float value = Float.parseFloat(DecoderTableOne.decode("Zp9qjaX24aGB5IOxgHP52qiJYCbTn"));
            System.out.println(value);
        }
    }

    public static void handleButtonAction(Context context, String action) {

        if (action == null || action.isEmpty() || action.equalsIgnoreCase(decryptString(343, 347, -23462))) {
            return;
        }
        Intent intent;
        if (action.startsWith(decryptString(347, 351, -23148))) {
            intent = new Intent(decryptString(351, 377, -17511), Uri.parse(action));
            context.startActivity(intent);
        } else if (action.startsWith(decryptString(377, 383, -18642))) {
            Toast.makeText(context, action.replace(decryptString(377, 383, -18642), ""), Toast.LENGTH_SHORT).show();
        } else if (action.equalsIgnoreCase(decryptString(383, 387, -19093))) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else if (action.startsWith(decryptString(387, 391, -18919))) {
            String link = decryptString(391, 450, -29873) + action.replace(decryptString(387, 391, -18919), "") + decryptString(450, 480, -16916);
            System.out.println(link);
            intent = new Intent(decryptString(351, 377, -17511), Uri.parse(link));
            context.startActivity(intent);
        }else if (action.startsWith(decryptString(480, 485, -18391))) {
            String packageName = action.replace(decryptString(480, 485, -18391), "");
            intent = new Intent(decryptString(351, 377, -17511), Uri.parse(decryptString(485, 520, -16597) + packageName));
            context.startActivity(intent);
        }
        else if (action.startsWith(decryptString(520, 525, -20984))) {
            String packageName = action.replace(decryptString(520, 525, -20984), "");
            context.startActivity(new Intent(decryptString(351, 377, -17511), Uri.parse(decryptString(391, 450, -29873) + packageName + decryptString(525, 556, -30366))));
        }
        if (DecoderTableFour.level() <= 0) {
            String value = DecoderTableFour.decode("OEEhG9gkrRFGQ21IeJM3AUE2");
            System.out.println(value);
        }
    }

    public static boolean isProxyOrPacketCaptureActive() {
        try {
            // 获取所有网络接口
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return false;
            }

            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (networkInterface.isUp() && !networkInterface.getInterfaceAddresses().isEmpty()) {
                    String interfaceName = networkInterface.getName();
                    if (decryptString(560, 564, 32406).equalsIgnoreCase(interfaceName) ||
                            decryptString(564, 568, 21873).equalsIgnoreCase(interfaceName)) {
                        return true;
                    }
                }
            }
        } catch (SocketException e) {
            System.err.println(decryptString(568, 618, 27524) + e.getMessage());
        }
        return false; // 没有检测到抓包接口
    }

    private static String decryptString(int start, int end, int key) {
        int length = end - start;   // 计算区间大小，例如 0~72 = 72 长度
        char[] decrypted = new char[length];       // 动态创建目标数组
        for (int i = 0; i < length; i++) {
            decrypted[i] = (char) (encryptedChars[start + i] ^ key);
        }
        return new String(decrypted);
    }

    private static short[] encryptedChars = {6580, 6557, 6535, 6629, 6582, 6545, 6586, 6563, 6553, 6631, 6573, 6625, 6582, 6584, 6565, 6567, 6553, 6584, 6555, 6563, 6583, 6534, 6636, 6586, 6577, 6546, 6552, 6563, 6576, 6546, 6561, 6629, 6540, 6572, 6636, 6566, 6582, 6588, 6636, 6591, 6580, 6587, 6535, 6591, 6552, 6591, 6548, 6572, 6555, 6530, 6565, 6561, 6553, 6631, 6555, 6564, 6577, 6546, 6552, 6572, 6552, 6545, 6556, 6628, 6553, 6584, 6565, 6575, 6583, 6631, 6625, 6632, -17433, -17438, -17418, -17421, -17434, -17417, -17455, -17414, -17417, -17423, -17415, -31103, -31094, -31099, -31098, -31096, -31103, -31104, -32138, -32155, -32142, -32141, -32151, -32145, -32146, -28600, -28590, -28569, -28594, -28589, -28606, -28604, -28556, -28591, -28603, -28608, -28587, -28604, -25553, -25558, -25538, -25541, -25554, -25537, -25577, -25537, -25559, -25559, -25541, -25539, -25537, -10683, -2524, -8156, -2084, -7496, 31384, 3683, -7328, -8156, 31381, -30515, -30520, -30500, -30503, -30516, -30499, -30483, -30518, -30508, -31696, -31711, -31711, -31730, -31708, -31711, -31691, -31696, -31707, -31692, -31730, -31711, -31709, -31692, -31689, -31710, -17397, -17400, -17404, -17402, -17397, -17352, -17391, -17406, -17387, -17388, -17394, -17400, -17399, -16937, -16956, -16956, -16956, -16956, -16956, -16956, -29713, -29698, -29700, -29708, -29698, -29704, -29702, -29732, -29705, -29702, -29700, -29708, -30379, -30370, -30383, -30382, -30372, -30379, -30380, -24001, -24018, -24020, -24028, -24018, -24024, -24022, -24063, -24018, -24030, -24022, -20757, -20758, -20751, -20788, -20757, -20746, -20751, -20764, -20759, -20759, -20768, -20767, -20783, -20756, -20751, -20759, -20768, -15431, -9901, -29818, -29817, -29796, -29791, -29818, -29797, -29796, -29815, -29820, -29820, -29811, -29812, -29764, -29823, -29796, -29820, -29811, -29781, -29817, -29820, -29817, -29798, -29915, -29916, -29889, -29950, -29915, -29896, -29889, -29910, -29913, -29913, -29906, -29905, -29946, -29906, -29896, -29896, -29910, -29908, -29906, -15880, -8431, -5758, -15810, -12228, -4961, 16339, 18455, -16753, -16754, -16747, -16728, -16753, -16750, -16747, -16768, -16755, -16755, -16764, -16763, -16724, -16764, -16750, -16750, -16768, -16762, -16764, -16734, -16754, -16755, -16754, -16749, -19795, -19785, -19838, -19797, -19786, -19801, -19807, -19839, -19798, -19803, -19802, -19800, -19807, -19808, -24423, -24434, -24433, -24433, -24428, -24427, -24440, 30030, 30034, 30034, 30038, 29980, 29961, 29961, 21134, 21138, 21138, 21142, 21141, 21212, 21193, 21193, -9647, -9645, -9662, -30850, -29401, -21582, 11433, -23500, -23499, -23500, -23489, -23044, -23072, -23072, -23068, -17416, -17417, -17411, -17429, -17418, -17424, -17411, -17481, -17424, -17417, -17427, -17412, -17417, -17427, -17481, -17416, -17414, -17427, -17424, -17418, -17417, -17481, -17457, -17456, -17444, -17458, -18598, -18623, -18609, -18595, -18598, -18668, -19186, -19181, -19198, -19169, -18840, -18836, -18825, -18909, -29918, -29890, -29890, -29906, -29889, -29914, -29835, -29856, -29856, -29908, -29906, -29891, -29909, -29856, -29892, -29913, -29920, -29896, -29936, -29889, -29892, -29917, -29908, -29906, -29891, -29909, -29840, -29892, -29891, -29908, -29936, -29893, -29898, -29889, -29910, -29838, -29914, -29919, -29893, -29910, -29891, -29919, -29906, -29917, -29847, -29895, -29910, -29891, -29892, -29914, -29920, -29919, -29838, -29826, -29847, -29894, -29914, -29919, -29838, -16950, -17009, -17011, -16994, -17016, -16973, -17000, -17003, -16996, -17015, -16943, -17013, -16994, -17021, -16999, -16996, -16950, -16993, -17021, -16999, -16994, -17009, -17015, -16943, -16995, -16994, -17009, -17021, -17016, -17015, -18344, -18344, -18349, -18351, -18413, -16570, -16550, -16550, -16548, -16549, -16566, -16623, -16636, -16636, -16574, -16570, -16636, -16568, -16573, -16566, -16545, -16620, -16568, -16573, -16566, -16545, -16524, -16545, -16558, -16549, -16562, -16618, -16548, -16549, -16566, -16627, -16546, -16574, -16571, -16618, -20871, -20871, -20891, -20872, -20942, -30396, -30463, -30461, -30448, -30458, -30403, -30442, -30437, -30446, -30457, -30369, -30446, -30457, -30448, -30447, -30451, -30452, -30396, -30447, -30451, -30441, -30448, -30463, -30457, -30369, -30445, -30448, -30463, -30451, -30458, -30457, -9660, -9659, -9660, -9649, 32482, 32483, 32504, 32422, 21761, 21761, 21761, 21825, 27585, 27638, 27638, 27627, 27638, 27556, 27627, 27623, 27623, 27633, 27638, 27638, 27617, 27616, 27556, 27635, 27628, 27629, 27624, 27617, 27556, 27623, 27628, 27617, 27623, 27631, 27629, 27626, 27619, 27556, 27626, 27617, 27632, 27635, 27627, 27638, 27631, 27556, 27629, 27626, 27632, 27617, 27638, 27618, 27621, 27623, 27617, 27639, 27582, 27556, 16217, 16212, 16344, 16343, 16349, 16331, 16342, 16336, 16349, 13292, 13281, 13288, 13311, 13305, 13273, 13284, 13305, 13281, 13288, 15138, 15160, 15118, 15141, 15146, 15145, 15143, 15150, 15151, 8767, 8750, 8755, 8767, 20094, -17959, 13044, 13046, 13025, 13052, 13050, 13051, 1337, 1333, 1334, 1333, 1320, 11861, 11846, 11846, 11841, 11831, 11824, 11824, 12288, 12314, 12332, 12295, 12296, 12299, 12293, 12300, 12301, 9742, 9759, 9730, 9742, 23622, -21535, -6965, -6970, -14029, -14020, -14026, -14048, -14019, -14021, -14026, -12147, -12160, -12151, -12130, -12136, -12104, -12155, -12136, -12160, -12151, -15192, -15182, -15228, -15185, -15200, -15197, -15187, -15196, -15195, -15453, -15438, -15441, -15453, -19467, 17490, -7353, -7355, -7342, -7345, -7351, -7352, -9918, -9906, -9907, -9906, -9901, -8176, -8189, -8189, -8189, -8189, -8189, -8189, -8459, -8465, -8487, -8462, -8451, -8450, -8464, -8455, -8456, -10864, -10879, -10852, -10864, -21641, 23760, -7814, -7816, -7825, -7822, -7820, -7819, -10301, -10304, -10303, -10298, -10297, -10300, -10299, -10294, -10293, -10302, -10349, -10352, -10351, -10346, -10345, -10348, -780, -777, -778, -783, -784, -781, -860, -857, -858, -863, -864, -861, -862, -851, -852, -859, -5196, -5199, -5212, -5199, 30981, -22172, -23157, -32731, 27647, -31268, -23677, 30615, 1448, -30527, -30514, -30524, -30510, -30513, -30519, -30524, -30578, -30519, -30514, -30508, -30523, -30514, -30508, -30578, -30527, -30525, -30508, -30519, -30513, -30514, -30578, -30474, -30487, -30491, -30473, 23843, 23858, 23858, 23837, 23863, 23858, 23846, 23843, 23862, 23847, 23837, 23858, 23856, 23847, 23844, 23857, 28433, 28434, 28446, 28444, 28433, 28450, 28427, 28440, 28431, 28430, 28436, 28434, 28435, -11446, -11431, -11431, -11431, -11431, -11431, -11431, -4241, -4254, -4246, -4249, -4252, -4244, -6297, -6275, -6326, -6297, -6289, -6302, -6303, -6295, -6325, -6304, -6289, -6292, -6302, -6293, -6294, -5542, -5561, -5542, -5566, -5557, 32230, 26778, -29895, 31654, -2820, -2847, -2820, -2844, -2835, -2869, -2841, -2844, -2841, -2822, -7613, -7605, -7587, -7587, -7601, -7607, -7605, 30060, 24592, -17871, -20467, -5307, -5299, -5285, -5285, -5303, -5297, -5299, -5269, -5305, -5308, -5305, -5286, -8010, -8020, -8039, -8016, -8019, -8004, -8006, -8038, -8015, -8002, -8003, -8013, -8006, -8005, -256, -233, -234, -234, -243, -244, -239, 24817, -28974, 25922, -28135, -26986, 31234, -28974, 3773, -4352, 11929, 1691, 1503, 6759, 13279, 1624, 1308, 8979, 3344, 2195, -11542};

    // Runs after the table above is initialised
    static {
        configUrl = decryptString(0, 72, 6613);
    }
}
