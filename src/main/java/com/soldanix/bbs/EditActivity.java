/*
 * Provides the shared editor screen for writing text with an optional title, emoji panel, album
 * images and stock codes, which the comment and post editors extend. onCreate binds the views,
 * wires the listeners and builds the image grid adapter over imageList. onResume shows how many
 * entries the cache draft directory holds. A result with both codes equal to REQUEST_FILE carries
 * a draft directory that loadDraft reads back into the title, the content and imagePaths. On back,
 * confirmExit compares the text with the loaded draft and either finishes or offers to discard or
 * save. Many fields are package-visible so the separate listener and task classes in this package
 * can read and change them.
 */
package com.soldanix.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.DialogBuilder;
import com.soldanix.action.FaceUtils;
import com.soldanix.action.ViewBinder;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.BitmapUtils;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.KeyboardHeightWatcher;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.MyEditText;
import com.soldanix.widget.NoScrollGridView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class EditActivity extends BaseActivity {

    public EditText titleEdit;
    public MyEditText contentEdit;
    public ImageView imageButton;
    public ImageView emojiButton;
    public ImageView codeButton;
    TextView wordCount;
    private NoScrollGridView imageGrid;
    private LinearLayout toolLayout;
    private View toolbarView;
    private TextView draftButton;
    View helpLine;
    boolean saved = true;
    public LinearLayout editLayout;
    String cacheDir;
    /**
     * Backs the image grid adapter, with each entry an array of EditImage. It is cleared in
     * onCreate, loadDraft and onDestroy, and an empty list counts as "no images" in confirmExit.
     */
    List<EditImage[]> imageList = new ArrayList<EditImage[]>();
    SimpleListAdapter imageAdapter;
    /**
     * Holds the absolute paths of the images to send. getImagePaths returns this same list object,
     * so callers see later changes.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    ArrayList<String> pendingPaths = new ArrayList<String>();
    int counter = 1;
    private int pageSize = 2;
    private static final int REQUEST_FILE = 3;
    /**
     * Read through hasImages(). Subclasses use it to decide whether imagePaths must be uploaded;
     * loadDraft resets it to false.
     */
    boolean hasImages = false;
    Handler handler = new EditRefreshHandler(this);
    /**
     * Sets the figure the remaining-character counter counts down from. setMaxLength changes it
     * together with the content length filter.
     */
    int maxLength = 5000;
    /**
     * Holds the directory of the draft being edited, or empty when there is none. confirmExit
     * treats a non-empty path as content worth prompting about, and subclasses pass it on when
     * sending.
     */
    public String draftPath = "";
    /**
     * Uses one timer per activity. onResume schedules a show-keyboard task 300 ms ahead on every
     * resume, and onDestroy cancels the timer so no task runs afterwards.
     */
    private final Timer keyboardTimer = new Timer();

    /**
     * Shows the remaining count from the trimmed content. For example, max 1000 with 12 non-blank
     * characters displays "988".
     */
    public void setMaxLength(int max) {
        maxLength = max;
        wordCount.setText(max - contentEdit.getText().toString().trim().length() + "");
        // setFilters replaces the whole filter array, so SpecialCharFilter has to be passed again
        // or it would be dropped.
        contentEdit.setFilters(new InputFilter[]{new SpecialCharFilter(),
                new InputFilter.LengthFilter(max)});
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Holds the title and content of the loaded draft, split on "<~>". It stays null until
     * loadDraft succeeds in reading a draft.
     */
    private String[] draftParts;//草稿

    /**
     * 如果有编辑内容，提示是否保存草稿
     *
     */
    private void confirmExit() {
        // Skips the prompt only when a draft was loaded, both fields still match it and saved is
        // true. A draft titled "新讨论" compares as an empty title, and a one-part draft as empty
        // content.
        if (draftParts != null && draftParts.length != 0) {
            String title_old = draftParts[0].equals("新讨论") ? "" : draftParts[0];
            String content_old = draftParts.length == 1 ? "" : draftParts[1];
            if (contentEdit.getText().toString().equals(content_old)
                    && titleEdit.getText().toString().equals(title_old)
                    && saved) {
                finish();
                return;
            }
        }

        // Builds the save-or-discard dialog. Its width is set to the screen width less 60 dp.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_draft, null);
        TextView cancel = (TextView) v.findViewById(R.id.dialog_draft_cancel);
        TextView noSave = (TextView) v.findViewById(R.id.dialog_draft_nosave);
        TextView save = (TextView) v.findViewById(R.id.dialog_draft_save);

        cancel.setOnClickListener(new DialogCancelListener(this, dialog));
        noSave.setOnClickListener(new FinishActivityListener(this));
        save.setOnClickListener(new SaveDraftListener(this, dialog));
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = (int) DensityUtils.getScreenWidth(this)
                - DensityUtils.dip2px(this, 60f);

        window.setAttributes(params);
        String text_top = titleEdit.getText().toString().trim();
        String text_content = contentEdit.getText().toString().trim();
        boolean empty_img = imageList.size() == 0;
        // Finishes without asking only when the trimmed title and content are blank, no images are
        // listed and no draft path is set; any one of these shows the dialog.
        if (!(TextUtils.isEmpty(text_top) && TextUtils.isEmpty(text_content) && empty_img && TextUtils.isEmpty(this.draftPath))) {
            dialog.show();
        } else {
            finish();
        }
    }

    /**
     * 取消编辑，同返回键
     */
    public void cancle(View v) {
        confirmExit();
    }

    public boolean hasImages() {
        return hasImages;
    }

    public void setTopTitle(String topTitle) {
        ((TextView) findViewById(R.id.wpost_tv)).setText(topTitle);
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public void setTitleText2(String title) {
        titleEdit.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        cacheDir = BitmapUtils.getCacheDirPath(this);
        // findViews must run before setupViews, which uses every view it looks up.
        findViews();
        setupViews();
        // Divides the screen width less 80 dp by three. For example, a 1080 px screen where 80 dp
        // converts to 240 px gives 280 px per item.
        itemWidth = (DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 80f)) / 3f;
        createAdapter();
        imageGrid.setAdapter(imageAdapter);
        imageList.clear();
    }

    /**
     * 加载草稿内容：话题内容、标题、图片
     */
    private void loadDraft() {
        List<File> imgs = new ArrayList<>();
        imgs.clear();
        if (!TextUtils.isEmpty(draftPath)) {
            File dir = new File(draftPath);
            File[] files = dir.listFiles();
            File txtFile = null;
            // Files are sorted by extension. If there are several .txt files the last one listed
            // wins. The images held before are dropped; every .jpg is added to imagePaths.
            imagePaths.clear();
            imageList.clear();
            imageAdapter.notifyDataSetChanged();
            hasImages = false;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".txt")) {
                    txtFile = files[i];
                } else if (files[i].getName().endsWith(".jpg")) {
                    imgs.add(files[i]);
                    imagePaths.add(files[i].getAbsolutePath());
                }
            }
            try {
                String tmp = ToolUtils.readFileToString(txtFile);
                // String.split drops trailing empty strings, so "title<~>" yields one part and is
                // handled by the title-only branch.
                draftParts = tmp.split("<~>");
                if (draftParts.length == 1) {//只有标题
                    titleEdit.setText(draftParts[0].equals("新讨论") ? "" : draftParts[0]);
                    contentEdit.setText("");
                } else {
                    titleEdit.setText(draftParts[0].equals("新讨论") ? "" : draftParts[0]);
                    // Runs the content through FaceUtils.replaceFaceTags with a pattern for
                    // bracketed tags that start with "face:" or "C7^" and hold no inner brackets.
                    contentEdit.setText(FaceUtils.replaceFaceTags(this, draftParts[1], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!imgs.isEmpty()) {
                // Hands the collected .jpg files to LoadImagesTask on a new thread; their paths
                // are already in imagePaths by this point.
                new Thread(new LoadImagesTask(this, imgs)).start();
            }
        }
    }

    private void createAdapter() {

        imageAdapter = new ImageListAdapter(this, EditActivity.this, imageList, R.layout.item_bbs_editimg);
    }

    private void setupViews() {
        imageButton.setOnClickListener(new ActivityActionListener(this));
        codeButton.setOnClickListener(new StockSearchClickListener(this));
        wordCount.setText(maxLength - contentEdit.getText().toString().trim().length() + "");
        contentEdit.addTextChangedListener(new EditWordCountWatcher(this));
        // Caps content at 1000 characters and titles at 40 to begin with. setMaxLength later
        // replaces the content cap.
        contentEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(1000)});
        titleEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(40)});
        // Builds the face panel for contentEdit and keeps it hidden. ViewBinder then links it with
        // the emoji button, the edit field and the content view.
        toolbarView = FaceUtils.showFacePanel(this, contentEdit, 2);
        toolbarView.setVisibility(View.GONE);
        toolLayout.addView(toolbarView);
        ViewBinder.with(this).setEmotionView(toolbarView).bindContentView(findViewById(R.id.wpost_lin)).bindEditText(contentEdit).bindEmotionButton(emojiButton).build();
        draftButton.setOnClickListener(new OpenDraftClickListener(this));
        KeyboardHeightWatcher stateWatcher = new KeyboardHeightWatcher(this);
        stateWatcher.setListener(new KeyboardVisibilityListener(this));
        helpLine.setOnClickListener(new ClearFocusClickListener(this));
    }

    private void findViews() {
        imageGrid = (NoScrollGridView) findViewById(R.id.wpost_imggrid);
        draftButton = (TextView) findViewById(R.id.wpost_draft);
        contentEdit = (MyEditText) findViewById(R.id.wpost_et);
        titleEdit = (EditText) findViewById(R.id.wpost_title);
        imageButton = (ImageView) findViewById(R.id.wpost_getimg);
        codeButton = (ImageView) findViewById(R.id.wpost_code);
        wordCount = (TextView) findViewById(R.id.wpost_wordnum);
        toolLayout = (LinearLayout) findViewById(R.id.wpos_layout);
        emojiButton = (ImageView) findViewById(R.id.wpost_bq);
        editLayout = (LinearLayout) findViewById(R.id.edit_linear);
        helpLine = findViewById(R.id.helpline);
    }

    @Override
    protected void onResume() {
        keyboardTimer.schedule(new EditShowKeyboardTask(this), 300);
        File dir = new File(cacheDir + "/draft");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Reaches this point with the directory already created if it was missing, so an empty
        // list hides the draft button.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            super.onResume();
            draftButton.setVisibility(View.GONE);
            return;
        }

        // Counts every entry in the draft directory. Three entries, for example, show "草稿箱(3)".
        int cnt = dir.listFiles().length;
        draftButton.setText("草稿箱(" + cnt + ")");
        super.onResume();
    }

    /**
     * 从相册中选取图片
     */
    final void pickAlbumImage() {
        DialogBuilder builder = new DialogBuilder(this);
        // Offers a single cancellable menu item, which runs AlbumOpenCallback when chosen.
        builder.builder().setCancelable(true).setCanceledOnTouchOutside(true).addItem("选择相册图片", 0, new AlbumOpenCallback(this)).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Recognises the draft picker only when both codes equal REQUEST_FILE (3); the "filePath"
        // extra names the draft directory.
        if (resultCode == REQUEST_FILE && requestCode == REQUEST_FILE) {
            this.draftPath = intent.getStringExtra("filePath");
            loadDraft();
        }

        // -1 is Activity.RESULT_OK. The album result is processed off the UI thread by
        // AlbumResultRunnable.
        if (resultCode == -1) {
            Thread t = new Thread(new AlbumResultRunnable(this, requestCode, intent));
            t.start();
        } else if (resultCode == 1048577) {
            String name = intent.getStringExtra("name");
            int code = intent.getIntExtra("code", 0);
            if (code < 100000)
                code += 2000000;
            String append = name + "(" + code + ")";
            contentEdit.append(append);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Stands for one picked image: its bitmap, its source path and whether it is selected.
     */
    class EditImage {
        Bitmap bitmap;
        String path;
        boolean selected;
    }

    /**
     * Copies the file in 1 KB chunks and overwrites any existing target. It does nothing if the
     * source is absent, and prints and swallows errors; try-with-resources closes both streams.
     */
    final void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                try (InputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread;
                        fs.write(buffer, 0, byteread);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so a pending show-keyboard task cannot run on the destroyed activity.
        keyboardTimer.cancel();
        imageList.clear();
        imagePaths.clear();
    }

    /**
     * Set in onCreate. Because it is static, every EditActivity instance and subclass shares the
     * last computed value.
     */
    static float itemWidth;
}
