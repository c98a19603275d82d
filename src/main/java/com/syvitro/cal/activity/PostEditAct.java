package com.syvitro.cal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ImagePickerAdapter;
import appinfo.AppInfoProvider;
import callback.ResultCallback;
import app.compat.ColorUtils;
import compress.ImageCompressor;
import app.binding.SwitchSettingsBinding2;
import emulator.EmulatorCheck;
import app.event.AddPostEvent;
import app.fragment.TagSearchSheet;
import listener.DragListener;
import oaid.OaidFetcher;
import phoneid.PhoneIdProvider;
import net.zennora.WifiInfoCollector;
import sim.SimInfo;
import statusbar.StatusBarUtil;
import systeminfo.SystemInfo;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.DialogUtil;
import app.util.EmojiUtils;
import app.util.EmptyChecks;
import app.util.ImageEngineFactory;
import app.util.ImageUrlUtils;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;

import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.BBSTag;
import com.syvitro.cal.bean.DeviceInfo;
import com.syvitro.cal.bean.Emoji;
import com.syvitro.cal.bean.PostAndDeviceInfo;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequAddPost;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespAddPost;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.view.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class PostEditAct extends BaseActivity implements View.OnClickListener{

    public ArrayList<Emoji> emojiList, stickerList;

    public SwitchSettingsBinding2 binding;

    public List<LocalMedia> selectImages = new ArrayList<>();
    public ImagePickerAdapter picAdapter;
    public ItemTouchHelper itemTouchHelper;
    public DragListener dragStateListener;

    public TagSearchSheet.OnTagSelectedListener tagSelectListener;
    public BBSTag selectedTag;

    public boolean isReady = true;
    public boolean isDragging = true;

    public boolean isSending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check runs before inflating, and return stops onCreate, so binding stays null when
        // the user is not logged in.
        if (!UserSession.isLogin()) {
            ToastUtil.showLongToast(this, "请先登录账号");
            ActivityNavigator.start(this, LoginActivity.class, null);
            finish();
            return;
        }
        readIntentTag();
        binding = SwitchSettingsBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that this transition replaces the default exit animation.
        overridePendingTransition(2130771999, 2130772000);
    }

    public final void readIntentTag() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // The tag extra is optional. Without it selectedTag stays null, and the post is sent
            // with no tag ID.
            selectedTag = (BBSTag) bundle.getSerializable("BBS_TAG");
        }
    }

    public final void initView() {
        StatusBarUtil.setColor(this, getResources().getColor(2131099978));
        StatusBarUtil.applyStyle(this);

        binding.avatarImage.setOnClickListener(this);
        binding.nameInput.requestFocus();

        binding.rowTwo.setOnClickListener(this);
        binding.rowThree.setOnClickListener(this);
        binding.rowFour.setOnClickListener(this);

        setupPicGrid();
        setupDragHelper();
        fetchOaid();
        setupEmojiGrids();

        binding.iconTwo.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
        tagSelectListener = new TagSearchSheet.OnTagSelectedListener() {
            @Override
            public void onTagSelected(BBSTag bbsTag) {
                selectedTag = bbsTag;
                binding.footerText.setText(selectedTag.getTagName());
                binding.footerText.setTextColor(getResources().getColor(2131099787));


            }
        };
        // Shows a tag that came from the intent in the same way as one picked from the tag sheet.
        if (null != selectedTag) {
            binding.footerText.setText(selectedTag.getTagName());
            binding.footerText.setTextColor(getResources().getColor(2131099787));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in openGallery4. A cancelled pick (not
        // RESULT_OK) leaves the selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : list) {
                LogUtils.debug("是否压缩:" + media.isCompressed());
                LogUtils.debug("压缩:" + media.getCompressPath());
                LogUtils.debug("原图:" + media.getPath());
                LogUtils.debug("是否裁剪:" + media.isCut());
                LogUtils.debug("裁剪:" + media.getCutPath());
                LogUtils.debug("是否开启原图:" + media.isOriginal());
                LogUtils.debug("原图路径:" + media.getOriginalPath());
                LogUtils.debug("Android Q 特有Path:" + media.getAndroidQToPath());
                LogUtils.debug("----------------------");
                LogUtils.debug("原图地址::" + media.getPath());
                // Sizes are whole kilobytes by integer division, e.g. 1536 bytes logs as 1k.
                long originalSize = new File(media.getPath()).length() / 1024L;
                LogUtils.debug("原图文件大小::" + originalSize + "k");
                if (media.isCut()) {
                    LogUtils.debug("裁剪地址::" + media.getCutPath());
                    originalSize = new File(media.getCutPath()).length() / 1024L;
                    LogUtils.debug("裁剪文件大小::" + originalSize + "k");
                }
                if (media.isCompressed()) {
                    LogUtils.debug("压缩地址::" + media.getCompressPath());
                    originalSize = new File(media.getCompressPath()).length() / 1024L;
                    LogUtils.debug("压缩后文件大小::" + originalSize + "k");
                }
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    LogUtils.debug("Android Q特有地址::" + media.getAndroidQToPath());
                }
                if (media.isOriginal()) {
                    LogUtils.debug("是否开启原图功能::true");
                    LogUtils.debug("开启原图功能后地址::" + media.getOriginalPath());
                }


                // Android Q 及以上优先压缩 AndroidQToPath 指向的文件
                ImageCompressor.with(PostEditAct.this,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                && EmptyChecks.isStringNotEmpty(media.getAndroidQToPath()) ? new File(media.getAndroidQToPath()) : new File(media.getRealPath()))
                        .ignoreBy(1024)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .setMode(4)
                        .build()
                        .subscribe(new ResultCallback<File>() {
                            @Override
                            public void onResult(File file) throws Exception {
                                LogUtils.debug("Luban压缩地址::" + file.getPath());
                                media.setCompressed(true);
                                media.setCompressPath(file.getPath());
                                LogUtils.debug("Luban压缩后文件大小::" + file.length() / 1024L + "k");
                            }
                        }, new ResultCallback<Throwable>() {
                            @Override
                            public void onResult(Throwable e) throws Exception {
                                e.printStackTrace();
                                ToastUtil.showShortToast(PostEditAct.this, "发帖图片压缩失败");
                            }
                        });

            }

            // The picker was opened with selectionMedia(selectImages), so the result is the full
            // selection. It replaces the old list rather than adding to it.
            selectImages = list;
            picAdapter.setList(list);
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全屏预览图片
     *
     * @param v
     * @param position
     */
    private void previewMedia(View v, int position) {
        // An empty list makes preview a no-op. Otherwise position indexes selectImages directly.
        if (selectImages.size() > 0) {
            LocalMedia media = selectImages.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            // Per the branch comments, type 2 is video and type 3 is audio; anything else is
            // previewed as an image.
            switch (mimeType) {
                case 2:
                    // 预览视频
                    PictureSelector.create(PostEditAct.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(PostEditAct.this).externalPictureAudio(media.getPath());
                    break;
                default:
                    // 预览图片
                    PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
                    animationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                    animationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                    PictureSelector.create(PostEditAct.this)
                            .themeStyle(R.style.picture_WeChat_style)
                            .setPictureWindowAnimationStyle(animationStyle)
                            .isNotPreviewDownload(false)
                            .loadImageEngine(ImageEngineFactory.createEngine())
                            .openExternalPreview(position, selectImages);
                    break;
            }
        }
    }

    private void onPicItemLongPress(RecyclerView.ViewHolder v, int position, View view) {
        // 判断是否拖动
        isReady = true;
        isDragging = true;
        int size = picAdapter.getData().size();
        // When the grid holds 9 entries (the select max), the last position does not start a drag.
        // With any other count every item can be dragged.
        if (size != 9) {
            itemTouchHelper.startDrag(v);
        } else {
            if (v.getLayoutPosition() != size - 1) {
                itemTouchHelper.startDrag(v);
            }
        }
    }

    public final void setupDragHelper() {
        // 预览
        picAdapter.setOnItemClickListener((v, position) -> previewMedia(v, position));
        // 长按开始拖动
        picAdapter.setItemLongClickListener((v, position, view) -> onPicItemLongPress(v, position, view));
        dragStateListener = new DragListener() {
            @Override
            public void onDragFinished(boolean finished) {
            }

            @Override
            public void onDragging(boolean dragging) {
            }
        };
        // 拖动排序
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                int i = 1;
                if (viewHolder != null) {
                    i = viewHolder.getItemViewType();
                }
                // Items of view type 1 are never lifted for dragging. With a null holder (the drag
                // has ended), i stays 1, so the base class is not called either.
                if (i != 1) {
                    if (2 == actionState
                            && dragStateListener != null) {
                        dragStateListener.onDragging(true);
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // clearView restores the 0.7 alpha set in getMovementFlags. It then rebinds the
                // whole grid, because the data order was changed by onMove.
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    picAdapter.notifyDataSetChanged();
                    resetDrag();
                }
            }

            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                isDragging = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != 1) {
                    // Dims the item when its movement flags are queried. clearView brings it back
                    // to full opacity.
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // Drag is allowed in all four directions and swipe is disabled (0), so onSwiped is
                // never triggered.
                int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                        | ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                return dragFlags;
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // isReady is set again by each long press, so the small scale-up runs once at the
                // start of each drag, not on every frame.
                if (isReady) {
                    viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                    isReady = false;
                    isDragging = false;
                }
                if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                    dragStateListener.onDragging(false);
                }
                if (isDragging) {
                    viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
                try {
                    int fromPosition = srcViewHolder.getAdapterPosition();
                    int toPosition = targetViewHolder.getAdapterPosition();
                    // A holder of view type 1 is never a move target; the data is left unchanged.
                    // true is still returned in that case and on exception.
                    if (targetViewHolder.getItemViewType() != 1) {
                        if (fromPosition < toPosition) {
                            // Swapping neighbours one step at a time shifts the items in between
                            // instead of exchanging the two ends. For 0 to 3 the swaps are (0,1),
                            // (1,2), (2,3): item 0 lands at index 3, and items 1 to 3 each move up
                            // one place.
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(picAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(picAdapter.getData(), i, i - 1);
                            }
                        }
                        picAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int actionState) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //是否可拖拽
                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(binding.listTwo);
    }

    public final void resetDrag() {
        if (dragStateListener != null) {
            dragStateListener.onDragFinished(false);
            dragStateListener.onDragging(false);
        }
    }

    public final void setupPicGrid() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(PostEditAct.this, 4, GridLayoutManager.VERTICAL, false);
        binding.listTwo.setLayoutManager(manager);
        // Must equal the 4 columns given to the layout manager, or the spacing decoration
        // misaligns.
        int spanCount = 4; // 需要和布局的列数相同
        int spacing = ScreenUtils.dip2px(this, 8); // 间距
        boolean includeEdge = false;
        binding.listTwo.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        picAdapter = new ImagePickerAdapter(PostEditAct.this, picClickListener);
        picAdapter.setList(selectImages);
        // 9 matches the full-grid check in onPicItemLongPress.
        picAdapter.setSelectMax(9);
        binding.listTwo.setAdapter(picAdapter);
    }

    public final void fetchOaid() {
        try {
            // The OAID is fetched at most once: after a non-empty value has been cached, later
            // opens return here. Exceptions are swallowed so the editor still opens.
            String oaid = SharedPrefs.getString2("OAID", "");
            if (EmptyChecks.isStringNotEmpty(oaid))
            {
                return;
            }
            new OaidFetcher(new OaidFetcher.OaidCallback() {
                @Override
                public void onOaid(String oaid) {
                    SharedPrefs.putValue("OAID",oaid);
                }
            }).fetch(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupEmojiGrids() {

        // 加载表情数据
        emojiList = EmojiUtils.getEmojiList(this);
        binding.listOne.setLayoutManager(new GridLayoutManager(PostEditAct.this, 7));
        binding.listOne.setAdapter(new EmojiAdapter());
        // 加载贴纸数据
        stickerList = EmojiUtils.getStickerList(this);
        binding.listThree.setLayoutManager(new GridLayoutManager(PostEditAct.this, 7));
        binding.listThree.setAdapter(new StickerAdapter());


        // Claims the gesture on ACTION_DOWN so that the parent stops intercepting and the emoji
        // grid scrolls on its own. ACTION_UP gives the gesture back.
        View.OnTouchListener clickListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                //将触摸事件传递给列表
                view.onTouchEvent(motionEvent);
                //自己消费触摸事件
                return true;
            }
        };

        binding.listOne.setOnTouchListener(clickListener);
        binding.listThree.setOnTouchListener(clickListener);

        binding.cardOne.setOnClickListener(this);
        binding.cardThree.setOnClickListener(this);
        binding.iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEmojiInFocused();
            }
        });
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    // 正常文本插入表情
    public final void insertEmojiInto(EditText editText, Emoji emoji) {
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        // The emoji is inserted as "[name]" text at the cursor. refreshEmoji then re-renders the
        // field. deleteEmojiInField depends on this bracket format.
        editable.insert(index, "[" + emoji.getName() + "]");
        EmojiUtils.refreshEmoji(this, editText);
    }

    public final void insertEmojiIntoFocused(Emoji emoji) {
        // Only one view in a window holds focus, so at most one of these inserts runs. With
        // neither field focused, the emoji is dropped.
        if (binding.emailInput.isFocused()) {
            insertEmojiInto(binding.emailInput, emoji);
        }
        if (binding.nameInput.isFocused()) {
            insertEmojiInto(binding.nameInput, emoji);
        }
    }

    /**
     * 点击删除键
     */
    public final void deleteEmojiInField(EditText editText) {
        //获取光标的位置
        int selection = editText.getSelectionStart();
        // Cursor at 0 means there is nothing before it to delete. This also keeps charAt(selection
        // - 1) in range.
        if (selection <= 0) {//如果在第一个位置点击了删除键
            return;
        }
        String text = editText.getText().toString();
        // An emoji is stored as the text "[name]", so a ']' just before the cursor may close a
        // token. Example: "abc[笑]" with the cursor at 6 gives startIndex 3, and the token "[笑]"
        // (length 3) is deleted whole.
        if (text.charAt(selection - 1) == ']') {// 删除的是表情
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            String subStr = content.substring(0, selection);
            int startIndex = subStr.lastIndexOf("[");
            if (startIndex != -1) {
                CharSequence name = subStr.subSequence(startIndex, selection);
                // The length includes both brackets. Anything longer than 6 characters is treated
                // as ordinary text, and only the single ']' is removed.
                if (name.length() <= 6) {// 删除表情 删除表情内容 >= 6 可能是输入的单个字
                    editText.getEditableText().delete(startIndex, selection);
                    return;
                }
            }
            // 删除普通字符
            editText.getEditableText().delete(selection - 1, selection);
        } else {// 普通字符
            editText.getEditableText().delete(selection - 1, selection);
        }
    }

    public final void deleteEmojiInFocused() {
        if (binding.emailInput.isFocused()) {
            deleteEmojiInField(binding.emailInput);
        }
        if (binding.nameInput.isFocused()) {
            deleteEmojiInField(binding.nameInput);
        }
    }


    public final void showUploadProgress() {
        isSending = true;
        // 设置进度条颜色
        binding.loadingBar.getIndeterminateDrawable().setColorFilter(
                ColorUtils.getColor(this, 2131099907),
                PorterDuff.Mode.MULTIPLY);
        // 显示进度条
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    public final void hideUploadProgress() {
        isSending = false;
        // 隐藏进度条
        binding.loadingBar.setVisibility(View.GONE);
    }






    public AtomicInteger uploadCount = new AtomicInteger();
    public ArrayList<String> uploadedUrls = new ArrayList<>();


    /**
     * synchronized covers only starting the token request. The token and upload callbacks run
     * later, outside this lock.
     */
    public final synchronized void uploadImage(File file) {
        final ArrayList<String> batchUrls = uploadedUrls;
        ImageUrlUtils.getUploadToken(this, new ImageUrlUtils.UploadCallback() {
            @Override
            public void onSuccess(String token) {
                ImageUrlUtils.upload(file, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (batchUrls != uploadedUrls) {
                            return;
                        }
                        // Any failed upload ends the attempt: the progress bar is hidden and
                        // isSending is cleared, so the user can tap send again.
                        if (info.isOK()) {
                            LogUtils.debug("uploadPhoto:info=" + info.toString());
                            try {
                                // The stored value is the upload key, not a full URL. Keys are
                                // added in completion order, which need not match the grid order.
                                String url = response.getString("key");
                                uploadCount.set(uploadCount.get() + 1);
                                uploadedUrls.add(url);
                                // The post is submitted only when the count of successful uploads
                                // equals the size of selectImages. uploadAllImages resets the
                                // counter and the URL list before each batch.
                                if (uploadCount.get() == selectImages.size()) {
                                    submitPostRequest();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showLongToast(PostEditAct.this, "上传圖片失败:" + info.toString());
                            hideUploadProgress();
                        }
                    }
                });
            }
        });
    }


    /**
     * 将发布提交到服务器
     */
    public final synchronized void submitPostRequest() {
        ApiClient.BbsApi service = ApiClient.getInstance()
                .getRetrofit().create(ApiClient.BbsApi.class);

        RequAddPost body = new RequAddPost();
        String email = binding.emailInput.getText().toString().trim();
        // The title is sent only when it is non-blank after trimming. The content is always sent;
        // row_four has already rejected blank content.
        if (EmptyChecks.isStringNotEmpty(email))
        {
            body.setTitle(email);
        }
        body.setContent(binding.nameInput.getText().toString().trim());
        body.setUserID(SharedPrefs.getString2("USER_ID",""));

        // Image keys are sent as one JSON array string, and only when at least one upload
        // succeeded.
        if (uploadedUrls.size() > 0)
        {
            body.setImgList(new Gson().toJson(uploadedUrls));
        }
        if (null != selectedTag)
        {
            body.setTagID1(selectedTag.getTagID());
        }

        // The switch adds isPrimary=1 to the request. The success toast shows such posts only
        // under the user's own posts, not in the forum list.
        if (binding.toggleSwitch.isChecked())
        {
            body.setIsPrimary(1);
        }

        PostAndDeviceInfo postAndDeviceInfo = new PostAndDeviceInfo(body,buildDeviceInfo());

        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setData(postAndDeviceInfo);



        // The signature is computed over the same RequestMsg that is sent as the body. Any change
        // to requestMsg after this point would not be covered by it.
        service.addPost(RequestSigner.sign(requestMsg), requestMsg).enqueue(new BaseCallback<RespAddPost>() {
            @Override
            public void onError(String error) {
                hideUploadProgress();
                ToastUtil.showLongToast(PostEditAct.this, error);
            }

            @Override
            public void onSuccess(Response<RespAddPost> response) {
                // Every server reply hides the progress bar and clears isSending, so the user can
                // send again. The screen closes only on success.
                hideUploadProgress();
                if (response.body() != null && response.body().isSuccess()) {
                    response.body().getData();
                    // Other screens are told about the new post through EventBus. The toast still
                    // asks the user to refresh by hand.
                    EventBus.getDefault().post(new AddPostEvent());
                    if (binding.toggleSwitch.isChecked())
                    {
                        ToastUtil.showLongToast(PostEditAct.this, "仅自己可见帖子请在【我的帖子】页面中查看，将不会展示在【论坛】页面 ,发帖成功~");
                    }
                    else
                    {
                        ToastUtil.showLongToast(PostEditAct.this, "发帖成功~ 请手动刷新列表显示");
                    }

                    finish();
                } else {
                    if (response.body()!=null) ToastUtil.showLongToast(PostEditAct.this, response.body().getMsg());
                }
            }
        });
    }




    public ImagePickerAdapter.OnAddPicClickListener picClickListener = new ImagePickerAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // This branch runs only on API 23 and above. The explanation dialog is shown
                // first, and the system request follows only if the user agreed in it.
                if (!XXPermissions.isGranted(PostEditAct.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    PermissionTipsDialog tipsDialog = new PermissionTipsDialog(PostEditAct.this, 2131886086, "选择图片，需要访问存储权限");
                    tipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (tipsDialog.isAgreed()) {
                                XXPermissions.with(PostEditAct.this)
                                        .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // The gallery opens only if every requested
                                                // permission was granted.
                                                if (!allGranted) {
                                                    return;
                                                }
                                                openGallery4();
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                // Only a permanent denial leads to the settings
                                                // dialog. An ordinary denial just returns without
                                                // opening the gallery.
                                                if (doNotAskAgain) {
                                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                    new PermissionToSettingDialog(PostEditAct.this).show();
                                                }
                                            }
                                        });
                            }
                        }
                    });
                    tipsDialog.show();
                } else {
                    openGallery4();
                }
            } else {
                openGallery4();

            }
        }
    };

    public final void openGallery4() {
        // 进入相册
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(PostEditAct.this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .isGif(false)
                .loadImageEngine(ImageEngineFactory.createEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .theme(R.style.picture_WeChat_style)// 主题样式
                .setPictureWindowAnimationStyle(animationStyle)// 自定义页面启动动画
                .isUseCustomCamera(false)// 是否使用自定义相机
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选
                .compress(false)// 是否压缩
                .selectionMedia(selectImages)// 当前已选中的图片
                .forResult(188);// 结果回调onActivityResult code

    }

    public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PostEditAct.this).inflate(2131558611, parent, false);
            return new EmojiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(EmojiViewHolder holder, final int position) {
            holder.imageView.setImageResource(emojiList.get(position).getResourceID());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. That holds because the emoji list
                    // never changes after setup.
                    insertEmojiIntoFocused(emojiList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojiList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public EmojiViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(com.syvitro.cal.R.id.image);
            }
        }
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
        @Override
        public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(PostEditAct.this).inflate(2131558612, parent, false);
            return new StickerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StickerViewHolder holder, final int position) {
            holder.imageView.setImageResource(stickerList.get(position).getResourceID());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    insertEmojiIntoFocused(stickerList.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickerList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public StickerViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(com.syvitro.cal.R.id.image);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case com.syvitro.cal.R.id.header_back:
                this.onBackPressed();
                break;

            case com.syvitro.cal.R.id.row_two:
                binding.rowOne.setVisibility(View.GONE);
                binding.cardTwo.setVisibility(View.VISIBLE);
                break;
            case com.syvitro.cal.R.id.icon_two:
            case com.syvitro.cal.R.id.footer_text:

                TagSearchSheet sheet = new TagSearchSheet();
                sheet.setListener(tagSelectListener);
                sheet.show(getSupportFragmentManager(), "");
                break;

            case com.syvitro.cal.R.id.row_three:
                binding.rowOne.setVisibility(View.VISIBLE);
                binding.cardTwo.setVisibility(View.GONE);
                break;
            case com.syvitro.cal.R.id.card_one:
                binding.listOne.setVisibility(View.VISIBLE);
                binding.listThree.setVisibility(View.GONE);
                break;
            case com.syvitro.cal.R.id.card_three:
                binding.listOne.setVisibility(View.GONE);
                binding.listThree.setVisibility(View.VISIBLE);
                break;
            case com.syvitro.cal.R.id.row_four:
                // Checks run in order: empty content is rejected first, then a send already in
                // flight. showUploadProgress sets isSending before any work starts, so a repeated
                // tap is refused.
                if (EmptyChecks.isStringEmpty(binding.nameInput.getText().toString().trim()))
                {
                    ToastUtil.showShortToast(PostEditAct.this, "内容不能为空~");
                    return;
                }
                if (isSending)
                {
                    ToastUtil.showShortToast(PostEditAct.this, "发送中~");
                    return;
                }

                showUploadProgress();
                // Without images the post is submitted at once. Otherwise submission waits for the
                // last successful upload.
                if (selectImages.size()==0)
                {
                    submitPostRequest();
                }
                else {
                    uploadAllImages();
                }


                break;
            default:
                break;
        }
    }

    public final DeviceInfo buildDeviceInfo()
    {
        DeviceInfo resp = new DeviceInfo();

        resp.setAppPackage(AppInfoProvider.getAppInfo().toString());

        resp.setSystem(SystemInfo.getSystemInfo().toString());

        resp.setEmulator(EmulatorCheck.getResult().toString());

        resp.setSignalInfo(WifiInfoCollector.collectJson().toString());

        resp.setSim(SimInfo.getSimInfo().toString());

        resp.setPhoneID(PhoneIdProvider.getPhoneID());

        String oaid = SharedPrefs.getString2("OAID", "");
        if (EmptyChecks.isStringNotEmpty(oaid))
        {
            resp.setOaid(oaid);
        }

        String userID = UserSession.getUserID();
        // Only the fields that are set here reach the server: the package, system, emulator,
        // signal and SIM details are each sent as their toString() text. The OAID comes from the
        // preference cached by fetchOaid, so it is left out until that asynchronous fetch has
        // stored a value. The user ID is taken from UserSession here, while the post body reads
        // USER_ID from preferences.
        resp.setUserID(userID);

        return resp;
    }


    public final void uploadAllImages() {
        uploadCount.set(0);
        uploadedUrls = new ArrayList<>();

        // Upload images one by one.
        for (LocalMedia image : selectImages) {
            // compressPath is filled in asynchronously by the compression callback in
            // onActivityResult. An image whose compression has not finished, or has failed, is
            // uploaded as it was picked, so every selected image is counted.
            if (EmptyChecks.isStringNotEmpty(image.getCompressPath())) {
                uploadImage(new File(image.getCompressPath()));
            } else {
                uploadImage(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && EmptyChecks.isStringNotEmpty(image.getAndroidQToPath()) ? new File(image.getAndroidQToPath()) : new File(image.getRealPath()));
            }
        }
    }

    /**
     * 返回键返回按钮监听器
     */
    public final void showExitDialog() {
        DialogUtil.showDismissDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostEditAct.this.finish();

            }
        });
    }



}
