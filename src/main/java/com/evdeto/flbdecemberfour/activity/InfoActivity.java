/*
 * Lets a logged-in user edit a profile: nickname, gender, introduction and head picture. init
 * fills the views from the stored UserInfo and sets isLogin, and every action checks isLogin
 * first. A head tap runs checkPermission, then the system picker (FROM_PHOTO), then a square crop
 * (FROM_CROP), then setImageOnUri and updataPic, which uploads the picture and writes the returned
 * address into info and the dao. thisUri is shared along that path. save() writes the text fields
 * through the dao and closes the screen.
 */
package com.evdeto.flbdecemberfour.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evdeto.flbdecemberfour.R;
import com.evdeto.flbdecemberfour.app.MyApp;
import com.evdeto.flbdecemberfour.app.UserInfo;
import com.evdeto.flbdecemberfour.app.UserInfoDao;
import com.evdeto.flbdecemberfour.bean.UpdataBean;
import com.evdeto.flbdecemberfour.conn.RetrofitUtil;
import com.evdeto.flbdecemberfour.dialog.DialogGender;
import com.evdeto.flbdecemberfour.util.CropUtils;
import com.evdeto.flbdecemberfour.util.FileUtilcll;
import com.evdeto.flbdecemberfour.util.Tip;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class InfoActivity extends AppCompatActivity {


    @BindView(R.id.a_save)
    TextView aSave;
    @BindView(R.id.s_head)
    RoundedImageView sHead;
    @BindView(R.id.l_put_nick)
    EditText lPutNick;
    @BindView(R.id.s_put_sex)
    TextView sPutSex;
    @BindView(R.id.l_put_introduce)
    EditText lPutIntroduce;

    /**
     * Set in onCreate and nulled in onDestroy; the upload callbacks test it before touching views
     * or showing toasts, so a reply that arrives after the screen is gone does nothing.
     */
    private Activity mActivity;
    /**
     * True only when init found a UserInfo; while false, save, photo change and gender change each
     * only show the not-logged-in toast.
     */
    private boolean isLogin = false;
    /**
     * The one UserInfo object edited in place; both save() and the upload callback pass it to
     * dao.update.
     */
    private UserInfo info;
    private UserInfoDao dao;
    private static final int REQUEST_PERMISSION_CODE = 0x01;//请求动态权限码

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate: on API 23 and up the layout extends under the status bar and
        // the status bar icons are drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        mActivity = this;
        // DAO taken from the app-wide session; it persists every change to info.
        dao = MyApp.getInstance().getmDaoSession().getUserInfoDao();
        init();

    }

    private void init() {
        info = Tip.getUserInfo();
        if (info != null) {
            isLogin = true;
            String path = info.getPicUri();
            if (path != null && !path.isEmpty()) {
                // picUri holds either a remote address written by the upload callback, loaded with
                // Glide, or a local uri string written by save() from thisUri, set directly; null
                // or empty keeps the layout's default image.
                if (path.startsWith("http")) {
                    Tip.log("start http");
                    Glide.with(this)
                            .asDrawable()
                            .load(path)
                            .into(sHead);
                } else {
                    sHead.setImageURI(Uri.parse(path));
                }
            }
            lPutNick.setText(info.getNick());
            sPutSex.setText(info.getSex());
            lPutIntroduce.setText(info.getIntroduce());
        } else {
            Tip.toast(mActivity, "未登录");
        }
    }


    @OnClick({R.id.a_save, R.id.s_head, R.id.s_put_sex, R.id.s_sex})
    public void onViewClicked(View view) {
        // s_sex is wired for clicks but its case does nothing; only s_put_sex opens the gender
        // dialog.
        switch (view.getId()) {
            case R.id.a_save:
                save();
                break;
            case R.id.s_head:
                modifyThePhoto();
                break;
            case R.id.s_put_sex:
                modifyTheGender();
                break;
            case R.id.s_sex:
                break;
        }
    }

    private void save() {
        if (isLogin) {
            // The three fields are copied whatever they hold, so a cleared field is stored as an
            // empty string.
            info.setSex(sPutSex.getText().toString());
            info.setNick(lPutNick.getText().toString());
            info.setIntroduce(lPutIntroduce.getText().toString());
            // thisUri holds the pic.jpg uri from a head tap until the picture is uploaded or the
            // permission, pick or crop is refused, so save() stores only a crop not uploaded.
            if (thisUri != null)
                info.setPicUri(thisUri.toString());
            // After the DAO write the main thread sleeps 500 ms and then finishes; if that sleep
            // is interrupted, finish is skipped and the screen stays open.
            dao.update(info);
            try {
                Thread.sleep(500);
                finish();
            } catch (InterruptedException e) {

            }
        } else {
            Tip.toast(mActivity, "未登录");
        }
    }

    private void modifyTheGender() {
        if (isLogin) {
            DialogGender gender = new DialogGender(mActivity);
            gender.show();
            // The listener runs on every dismissal, so the label takes whatever gender.getGender()
            // returns at that moment.
            gender.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    sPutSex.setText(gender.getGender());
                }
            });
        } else {
            Tip.toast(mActivity, "未登录");
        }
    }

    private void modifyThePhoto() {
        if (isLogin) {
            checkPermission();
        } else {
            Tip.toast(mActivity, "未登录");
        }
    }

    /**
     * This also prepares the crop output file <external storage>/hongyi/pic.jpg and its Uri. That
     * happens before the permission check; a refusal clears thisUri again.
     */
    private void checkPermission() {
        // The hongyi folder is created with mkdirs when it is missing, so pic.jpg can be written
        // there as the crop output.
        String basePath = Environment.getExternalStorageDirectory() + "/hongyi/";
        File base = new File(basePath);
        if (!base.exists()) {
            //创建 文件夹
            base.mkdirs();
        }
        file = new File(basePath, "pic.jpg");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            thisUri = Uri.fromFile(file);
        } else {
            //如果在 Android 7.0 以上，使用 FileProvider 获取 Uri
            thisUri = FileProvider.getUriForFile(this, mActivity.getPackageName() + ".fileprovider", file);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] neededPermissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            // Both write and read storage must already be granted for the picker to open at once;
            // otherwise the request is made and the answer arrives in onRequestPermissionsResult.
            int result0 = ContextCompat.checkSelfPermission(mActivity, neededPermissions[0]);
            int result1 = ContextCompat.checkSelfPermission(mActivity, neededPermissions[1]);
            if (result0 == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED) {
                //已有权限，进行操作..
                getImg();
            } else {
                //如果没有权限，需要申请权限
                mActivity.requestPermissions(neededPermissions, REQUEST_PERMISSION_CODE);
            }
        } else {
            getImg();
        }
    }

    //运行时动态权限申请结果，需要重写onRequestPermissionsResult()
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to REQUEST_PERMISSION_CODE are handled. The first denied entry clears
        // thisUri, names that permission in the toast and stops; the picker opens only when the
        // loop finds no denial, which is also the case for an empty array.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            //返回的permissions，是我们申请的权限数组，grantResults是申请权限结果数组，我们可以判断是否同意了权限申请。
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    thisUri = null;
                    Tip.toast(mActivity, permissions[i] + "的权限申请失败，请自己手动设置");
                    return;
                }
            }
            getImg();
        }
    }


    /**
     * Request codes that let onActivityResult tell the picker's answer from the crop's answer.
     */
    private static final int FROM_PHOTO = 2;//从相册获得的返回码
    private static final int FROM_CROP = 3;//裁剪回来显示的返回码
    /**
     * Set only on the pre-API-24 picker path, from CropUtils.getPath.
     */
    private String pathImg;
    /**
     * The pic.jpg file chosen in checkPermission; cutPic names it as the crop output.
     */
    private File file;
    public Uri thisUri;

    private void getImg() {
        // The picker is filtered to images; its answer returns under FROM_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FROM_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results only clear thisUri, for both steps.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FROM_PHOTO:
                    if (data.getData() != null) {
                        //获取到用户所选图片的Uri
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            pathImg = CropUtils.getPath(this, data.getData());
                            Tip.log("from photo: " + pathImg);
                            cutPic(Uri.parse("file:///" + pathImg));
                        } else {
                            Tip.log("from ** photo: " + pathImg);
                            cutPic(data.getData());
                        }
                    }
                    break;
                case FROM_CROP://返回的图片
                    // From API 24 the crop result is read from thisUri, the pic.jpg content uri;
                    // below that it comes from the returned intent's data, and a missing intent
                    // shows a toast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        setImageOnUri(thisUri);
                    } else {
                        if (data != null) {
                            setImageOnUri(data.getData());
                        } else {
                            Tip.toast(this, "没有获取到图片");
                        }
                    }
                    break;
            }
        } else {
            thisUri = null;
        }
    }

    private void cutPic(Uri uri) {
        if (uri != null) {
            // The crop action is given a 1:1 aspect, a 200 by 200 output, jpg format and pic.jpg
            // as the output file; the read grant lets the crop app open the source uri.
            Intent intent = new Intent("com.android.camera.action.CROP");
            //Android 7.0需要临时添加读取Url的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置裁剪
            intent.putExtra("crop", "true");
            //裁剪宽高比
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //裁剪输出大小
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            //裁剪的图片uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            intent.putExtra("outputFormat", "jpg");
            intent.putExtra("return-data", true);   //若为false则表示不返回数据
            mActivity.startActivityForResult(intent, FROM_CROP);
        } else {
            Tip.toast(mActivity, "图片地址错误");
        }
    }

    /**
     * Decodes the full bitmap, saves it again as baiding.jpg through FileUtilcll, and uploads that
     * file. On IOException nothing is uploaded, and the user is told so.
     */
    private void setImageOnUri(Uri uri) {
        try {
            // getBitmap reads the whole image through the content resolver; an unreadable uri
            // raises IOException, which the catch turns into a toast.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            if (bitmap != null) {
                // The File built from the path that saveFile returns is the one uploaded, not the
                // cropped original.
                String path = FileUtilcll.saveFile(InfoActivity.this, "baiding.jpg", bitmap);
                File mFile = new File(path);
                updataPic(mFile);
            }
        } catch (IOException e) {
            Tip.log("IOException: " + e.getMessage());
            Tip.toast(mActivity, "没有获取到图片");
        }
    }

    private void updataPic(File mFile) {
        // The current user's iid is sent as a JSON-typed body and the image as the multipart part
        // "images", named after the file, for example baiding.jpg.
        String iid = Tip.getUserInfo().getIid();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), iid);
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        MultipartBody.Part file1 = MultipartBody.Part.createFormData("images", mFile.getName(), file);
        RetrofitUtil.getInstance().getConn().editImg(requestBody, file1)
                .enqueue(new Callback<UpdataBean>() {

                    @Override
                    public void onResponse(Call<UpdataBean> call, Response<UpdataBean> response) {
                        if (mActivity != null) {
                            UpdataBean bean = response.body();
                            // A missing body is wrapped in an HttpException and routed through
                            // onFailure, so the user sees the same error toasts as for a network
                            // failure.
                            if (bean == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // The server code is compared as the string "200"; any other code
                            // shows the server's own msg.
                            if (bean.getCode().equals("200")) {
                                String uri = bean.getData();
                                Glide.with(mActivity)
                                        .asDrawable()
                                        .placeholder(R.color.colorAccent)
                                        .error(R.color.colorAccent)
                                        .load(uri)
                                        .into(sHead);
                                // Storing the returned address lets the next init load it with
                                // Glide; clearing thisUri stops a later save() from replacing it
                                // with the local crop uri.
                                info.setPicUri(uri);
                                dao.update(info);
                                thisUri = null;
                                Tip.toast(mActivity, "更换成功！");
                            } else {
                                Tip.toast(mActivity, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdataBean> call, Throwable t) {
                        Tip.log("onFailure: " + t.getMessage());
                        if (mActivity != null) {
                            // String.valueOf turns a null message into "null", so the contains
                            // checks still run; "timeout" is tested before "host", so a message
                            // holding both shows the timeout toast.
                            String message = String.valueOf(t.getMessage());
                            if (message.contains("timeout")) {
                                Tip.toast(mActivity, "请求超时");
                            } else if (message.contains("host")) {
                                Tip.toast(mActivity, "请检查网络 ");
                            } else {
                                Tip.toast(mActivity, "请求出错");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard using the decor view's window token, then drops mActivity so
        // pending upload callbacks skip their work.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        mActivity = null;
    }
}
