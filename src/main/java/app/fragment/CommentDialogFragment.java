package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.DeviceInfo;
import com.syvitro.cal.bean.Emoji;
import com.syvitro.cal.bean.PostAndUser;
import com.syvitro.cal.bean.ReplyAndDeviceInfo;
import com.syvitro.cal.bean.ReplyAndUser;
import com.syvitro.cal.bean.SecondReplyAndUser;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequAddReply;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespAddReply;
import com.syvitro.cal.dialog.PermissionTipsDialog;
import com.syvitro.cal.dialog.PermissionToSettingDialog;
import com.syvitro.cal.view.FullyGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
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

import app.binding.SettingsPanelBinding;
import callback.ResultCallback;
import compress.ImageCompressor;
import appinfo.AppInfoProvider;
import emulator.EmulatorCheck;
import oaid.OaidFetcher;
import phoneid.PhoneIdProvider;
import sim.SimInfo;
import systeminfo.SystemInfo;
import app.event.AddReplyEvent;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.compat.ColorUtils;
import app.util.EmojiUtils;
import app.util.EmptyChecks;
import app.util.ImageEngineFactory;
import app.util.ImageUrlUtils;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.util.UserSession;
import listener.DragListener;
import adapter.ImagePickerAdapter;
import net.zennora.WifiInfoCollector;

public class CommentDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    SettingsPanelBinding binding;

    //回复相关
    private PostAndUser post;
    private ReplyAndUser reply;
    private String type;

    private List<LocalMedia> selectedMedia = new ArrayList<>();

    private ImagePickerAdapter mediaAdapter;
    private ItemTouchHelper dragHelper;
    private DragListener dragListener;
    private boolean restoreScale = true;
    private boolean pendingDrag = true;

    private boolean uploading = false;

    private ImagePickerAdapter.OnAddPicClickListener addMediaListener = new ImagePickerAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Below API 23 permissions are granted at install time, so the gallery opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (XXPermissions.isGranted(getActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    openGallery2();
                } else {
                    PermissionTipsDialog dialog = new PermissionTipsDialog(getActivity(), com.syvitro.cal.R.style.permission_dialog, "选择图片，需要访问存储权限");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // The system request is only made after the user agrees in the
                            // explanation dialog; dismissing it without agreeing does nothing.
                            if (dialog.isAgreed()) {

                                XXPermissions.with(getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                                // A partial grant does not open the gallery.
                                                if (!all) {
                                                    return;
                                                }

                                                openGallery2();
                                            }

                                            @Override
                                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                                // When the permission is denied permanently, the
                                                // only remaining path is the settings screen, so
                                                // that dialog is shown instead.
                                                if (never) {
                                                    PermissionToSettingDialog dialog = new PermissionToSettingDialog(getActivity());
                                                    dialog.show();

                                                } else {

                                                }
                                            }
                                        });
                            }
                        }
                    });
                    dialog.show();
                }
            } else {
                openGallery2();
            }

        }
    };

    ArrayList<Emoji> emojis;
    ArrayList<Emoji> recentEmojis;

    private AtomicInteger uploadCount = new AtomicInteger();
    private ArrayList<String> imageUrls = new ArrayList<>();

    class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(com.syvitro.cal.R.layout.item_emoji_primary, parent, false);
            return new EmojiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.icon.setImageResource(emojis.get(position).getResourceID());
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bound position is captured in the listener, which is safe here because
                    // the emoji lists are not changed after they are loaded.
                    insertEmoji(emojis.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as a stable ID because the list never reorders.
            return i;
        }


        class EmojiViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;

            public EmojiViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(com.syvitro.cal.R.id.icon);
            }
        }
    }

    class RecentEmojiAdapter extends RecyclerView.Adapter<RecentEmojiAdapter.EmojiViewHolder> {
        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(com.syvitro.cal.R.layout.item_emoji_secondary, parent, false);
            return new EmojiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.icon.setImageResource(recentEmojis.get(position).getResourceID());
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    insertEmoji(recentEmojis.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return recentEmojis.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }


        class EmojiViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;

            public EmojiViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(com.syvitro.cal.R.id.icon);
            }
        }
    }

    private DeviceInfo buildDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppPackage(AppInfoProvider.getAppPackage().toString());
        deviceInfo.setSystem(SystemInfo.getSystem().toString());
        deviceInfo.setEmulator(EmulatorCheck.isEmulator().toString());
        deviceInfo.setSignalInfo(WifiInfoCollector.collectJson().toString());
        deviceInfo.setSim(SimInfo.getSim().toString());
        deviceInfo.setPhoneID(PhoneIdProvider.getPhoneId());

        //配置OAID
        String oaid = SharedPrefs.getString2("OAID", "");
        // The OAID is only attached when a cached value exists; fetchOaid runs when the view is
        // created so the value is usually stored before the first send.
        if (EmptyChecks.isStringNotEmpty(oaid)) {
            deviceInfo.setOaid(oaid);
        }

        deviceInfo.setUserID(UserSession.getUserId());
        return deviceInfo;
    }

    private void deleteEmojiAtCursor() {
        // Editing only happens while the input has focus, so a tap with the focus elsewhere is
        // ignored.
        if (binding.searchInput.isFocused()) {
            deleteBeforeCursor(binding.searchInput);
        }
    }

    private void deleteBeforeCursor(EditText et) {
        int cursor = et.getSelectionStart();
        if (cursor <= 0) {
            return;
        }

        // With the cursor at 0 there is nothing before it, so the early return above keeps
        // charAt(cursor - 1) in range.
        if (et.getText().toString().charAt(cursor - 1) != ']') {
            et.getEditableText().delete(cursor - 1, cursor);
            return;
        }

        String input = et.getText().toString();
        if (TextUtils.isEmpty(input)) {
            return;
        }
        input = input.substring(0, cursor);
        //删除表情
        int begin = input.lastIndexOf("[");
        // A trailing "]" is treated as the end of an emoji token. The whole "[...]" span is
        // removed only when it is at most 6 characters long, e.g. "[微笑]" (4 chars) goes at once,
        // while a longer bracketed run falls through to single-character deletion.
        if (begin != -1 && input.subSequence(begin, cursor).length() <= 6) {
            et.getEditableText().delete(begin, cursor);
            return;
        }

        //按字符逐个删除
        et.getEditableText().delete(cursor - 1, cursor);
    }

    private void hideLoading() {
        uploading = false;
        binding.loadingBar.setVisibility(View.GONE);
    }

    private void initEmojiPanels() {
        //一级表情按钮
        emojis = EmojiUtils.loadEmojis(getContext());
        // Both emoji grids use 7 columns.
        binding.listPrimary.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.listPrimary.setAdapter(new EmojiAdapter());
        //最近按钮
        recentEmojis = EmojiUtils.loadRecentEmojis(getContext());
        binding.listTertiary.setLayoutManager(new GridLayoutManager(getContext(), 7));
        binding.listTertiary.setAdapter(new RecentEmojiAdapter());

        View.OnTouchListener eatTouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Blocking the parent from intercepting on ACTION_DOWN keeps the bottom
                        // sheet from taking over vertical drags inside the emoji grid; the flag is
                        // released on ACTION_UP.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                //将事件交给View自身再进行处理
                view.onTouchEvent(event);
                return true;
            }
        };

        binding.listPrimary.setOnTouchListener(eatTouch);
        binding.listTertiary.setOnTouchListener(eatTouch);

        //表情分类切换
        binding.rowTop.setOnClickListener(this);
        binding.rowExtra.setOnClickListener(this);

        //删除按钮
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteEmojiAtCursor();
            }
        });

        //评论输入框内容监听
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //编辑框内容改变前
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //文本改变
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void fetchOaid() {
        try {
            String oaid = SharedPrefs.getString2("OAID", "");
            // Once an OAID is cached it is never fetched again.
            if (EmptyChecks.isStringNotEmpty(oaid)) {
                return;
            }

            new OaidFetcher(new OaidFetcher.OaidCallback() {
                @Override
                public void onOaid(String oaid) {
                    SharedPrefs.putValue("OAID", oaid);
                }
            }).fetch(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMediaList() {
        int spanCount = 4;
        int mode = FullyGridLayoutManager.VERTICAL;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(),
                spanCount, mode, false);
        binding.listSecondary.setLayoutManager(manager);
        binding.listSecondary.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                ScreenUtils.dip2px(getContext(), 8), false));
        mediaAdapter = new ImagePickerAdapter(getContext(), addMediaListener);
        mediaAdapter.setList(selectedMedia);
        mediaAdapter.setSelectMax(3);
        binding.listSecondary.setAdapter(mediaAdapter);
    }

    private void initViews() {
        binding.searchInput.requestFocus();

        binding.sectionOne.setOnClickListener(this);
        binding.sectionTwo.setOnClickListener(this);
        binding.sectionThree.setOnClickListener(this);

        //提前获取OAID
        fetchOaid();

        // The media list must be set up first because initDragHelper sets listeners on
        // mediaAdapter and attaches to listSecondary.
        initMediaList();
        initDragHelper();
        initEmojiPanels();
    }

    private void insertEmojiText(EditText editText, Emoji emoji) {
        int corsor = editText.getSelectionStart();
        // The emoji is stored in the text as "[name]", the same form deleteBeforeCursor removes as
        // a single unit.
        editText.getText().insert(corsor, "[" + emoji.getName() + "]");
        EmojiUtils.notifyTextChanged(getActivity(), editText);
    }

    private void insertEmoji(Emoji emoji) {
        if (binding.searchInput.isFocused()) {
            insertEmojiText(binding.searchInput, emoji);
        }
    }

    private void previewMedia(View v, int position) {
        // The check guards the get below when the list is empty.
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mimeType) {
                case 2:
                    //视频
                    PictureSelector.create(this)
                            .externalPictureVideo(media.getPath());
                    break;
                case 3:
                    //音频
                    PictureSelector.create(this)
                            .externalPictureAudio(media.getPath());
                    break;
                default:
                    PictureWindowAnimationStyle anim = new PictureWindowAnimationStyle();
                    anim.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                    anim.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_WeChat_style)
                            .setPictureWindowAnimationStyle(anim)
                            .isNotPreviewDownload(false)
                            .loadImageEngine(ImageEngineFactory.getEngine())
                            .openExternalPreview(position, selectedMedia);
                    break;
            }
        }
    }

    private void onItemLongPress(RecyclerView.ViewHolder viewHolder, int position, View v) {
        pendingDrag = true;
        restoreScale = true;
        //满9项时，最后一项不可拖拽
        int count = mediaAdapter.getData().size();
        int MAX_SIZE = 9;
        if (count != MAX_SIZE) {
            dragHelper.startDrag(viewHolder);
        } else {
            // When the list holds exactly 9 entries, the entry at the last layout position is
            // never dragged; every other entry is.
            int layoutPosition = viewHolder.getLayoutPosition();
            if (layoutPosition != count - 1) {
                dragHelper.startDrag(viewHolder);
            }
        }
    }

    private void initDragHelper() {
        mediaAdapter.setOnItemClickListener((v, position) -> previewMedia(v, position));
        mediaAdapter.setItemLongClickListener((viewHolder, position, v) -> onItemLongPress(viewHolder, position, v));

        dragListener = new DragListener() {
            @Override
            public void onDragFinished(boolean pressed) {

            }

            @Override
            public void onDragging(boolean pressed) {

            }
        };
        dragHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, which the helper passes when the selection ends, is treated like
                // view type 1, so super is skipped for it as well.
                int itemViewType = viewHolder != null ? viewHolder.getItemViewType() : 1;
                if (itemViewType != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (dragListener != null) {
                            dragListener.onDragging(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int itemViewType = viewHolder.getItemViewType();
                if (itemViewType != 1) {
                    viewHolder.itemView.setAlpha(1.0f);
                    super.clearView(recyclerView, viewHolder);
                    // The whole list is rebound after the drop so every cell reflects the
                    // reordered data.
                    mediaAdapter.notifyDataSetChanged();
                    resetDragState();
                }

            }

            @Override
            public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                restoreScale = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int itemViewType = viewHolder.getItemViewType();
                if (itemViewType != 1) {
                    //设置拖拽方向为上下左右
                    int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    //不支持侧滑
                    int swipeFlags = 0;
                    // The dragged item is dimmed to 0.7 here; clearView sets it back to 1.0 when
                    // the drag ends.
                    viewHolder.itemView.setAlpha(0.7f);
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    // 15 is UP | DOWN | LEFT | RIGHT (1 + 2 + 4 + 8), the same drag directions as
                    // above, but without the alpha change and with no swipe.
                    return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                //首次拖动时放大item
                if (pendingDrag) {
                    viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                    pendingDrag = false;
                    restoreScale = false;
                }
                //item不可见时回调
                if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                    dragListener.onDragging(false);
                }
                //恢复拖拽的item
                if (restoreScale) {
                    viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                try {
                    // Moving an item from position 0 to 2 swaps (0,1) and then (1,2), so the
                    // dragged item lands at 2 and the items between shift back by one, matching
                    // what notifyItemMoved animates.
                    int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
                    int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
                    // Nothing moves onto an item of view type 1, yet true is still returned, so
                    // the helper treats the move as handled either way.
                    if (target.getItemViewType() != 1) {
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mediaAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mediaAdapter.getData(), i, i - 1);
                            }
                        }
                        mediaAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true tells ItemTouchHelper the move was accepted; any exception from
                // stale positions is only printed.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        dragHelper.attachToRecyclerView(binding.listSecondary);
    }

    private synchronized void submitReply(String type) {
        ApiClient.BbsApi api = ApiClient.getInstance().getRetrofit().create(ApiClient.BbsApi.class);
        RequAddReply reqData = new RequAddReply();
        reqData.setPostID(post.getPost().getPostID());
        reqData.setContent(binding.searchInput.getText().toString().trim());

        // A second-level reply keeps the first-level reply ID of the reply it answers, so nested
        // replies stay grouped under the same top-level reply. Any other type value leaves all
        // reply fields unset.
        switch (type) {
            case "TYPE_POST":
                //回复贴子
                break;
            case "TYPE_REPLY":
                reqData.setFirstReplyID(reply.getReply().getReplyID());
                reqData.setParentID(reply.getReply().getReplyID());
                reqData.setParentUserID(reply.getUser().getUserID());
                break;
            case "TYPE_SECOND_REPLY":
                reqData.setFirstReplyID(reply.getReply().getFirstReplyID());
                reqData.setParentID(reply.getReply().getReplyID());
                reqData.setParentUserID(reply.getUser().getUserID());
                break;
        }

        // The user ID comes from stored preferences and is only set when a session exists;
        // onCreate already closes the dialog for logged-out users.
        if (UserSession.isLoggedIn()) {
            reqData.setUserID(SharedPrefs.getString2("USER_ID", ""));
        }

        // The image list is sent as a JSON array string, and only when at least one upload
        // finished.
        if (imageUrls.size() > 0) {
            Gson gson = new Gson();
            reqData.setImgList(gson.toJson(imageUrls));
        }

        ReplyAndDeviceInfo replyAndDeviceInfo = new ReplyAndDeviceInfo(reqData, buildDeviceInfo());

        RequestMsg reqMsg = new RequestMsg();
        reqMsg.setData(replyAndDeviceInfo);

        // The signature is computed over the complete message, so it must stay after setData;
        // changing the payload afterwards would no longer match the signature.
        String sign = RequestSigner.sign(reqMsg);
        api.addReply(sign, reqMsg).enqueue(new BaseCallback<RespAddReply>() {
            @Override
            public void onError(String msg) {
                // The response can arrive after the dialog is gone, so views and context are only
                // touched while the fragment is still added.
                if (getContext() == null || !isAdded()) {
                    return;
                }

                hideLoading();
                ToastUtil.showLongToast(getContext(), msg);
            }

            @Override
            public void onSuccess(Response<RespAddReply> response) {
                if (getContext() == null || !isAdded()) {
                    return;
                }

                hideLoading();
                // A body with a failure flag shows the server message, and the dialog stays open
                // so the user can retry.
                if (response.body() != null && response.body().isSuccess()) {
                    SecondReplyAndUser newReplyData = response.body().getData();
                    EventBus.getDefault().post(new AddReplyEvent(type, newReplyData));
                    ToastUtil.showShortToast(getContext(), "回复成功~");
                    //退出弹窗
                    dismiss();
                } else if (response.body() != null) {
                    ToastUtil.showLongToast(getContext(), response.body().getMsg());
                }
            }
        });
    }

    private void resetDragState() {
        // The listener is told that the drag ended in a not-pressed state after each drop.
        if (dragListener != null) {
            dragListener.onDragFinished(false);
            dragListener.onDragging(false);
        }
    }

    private void openGallery2() {
        PictureWindowAnimationStyle anim = new PictureWindowAnimationStyle();
        anim.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(false)
                .loadImageEngine(ImageEngineFactory.getEngine())
                .isWeChatStyle(true)
                .theme(R.style.picture_WeChat_style)
                .setPictureWindowAnimationStyle(anim)
                .isUseCustomCamera(false)
                .selectionMode(2)//多选
                .maxSelectNum(3)
                .imageSpanCount(3)
                .compress(false)
                .selectionMedia(selectedMedia)
                .forResult(188);
    }

    private void showLoading() {
        uploading = true;
        binding.loadingBar.getIndeterminateDrawable().setColorFilter(ColorUtils.getColor(getContext(), com.syvitro.cal.R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    private synchronized void uploadPhoto(File file) {
        final ArrayList<String> batchUrls = imageUrls;
        ImageUrlUtils.UploadCallback uploadCallback = new ImageUrlUtils.UploadCallback() {
            @Override
            public void onSuccess(String token) {
                ImageUrlUtils.uploadFile(file, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (batchUrls != imageUrls) {
                            return;
                        }
                        if (info.isOK()) {
                            LogUtils.log("uploadPhoto:info=" + info.toString());
                            try {
                                String imageUrl = response.getString("key");
                                // Callbacks may finish in any order; the count is read and written
                                // here, and the list is appended, before the size check, so each
                                // success is counted exactly once.
                                int count = uploadCount.get() + 1;
                                uploadCount.set(count);
                                //采用数组保存图片地址
                                imageUrls.add(imageUrl);
                                // The reply is sent only once the count of finished uploads equals
                                // the number of selected items, so with 3 images the third
                                // completion triggers submitReply. Image keys are appended in
                                // completion order, which need not match the order shown in the
                                // grid.
                                if (uploadCount.get() == selectedMedia.size()) {
                                    //全部图片上传成功
                                    submitReply(type);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            String msg = "上传圖片失败:" + info.toString();
                            ToastUtil.showLongToast(getActivity(), msg);
                            hideLoading();
                        }
                    }
                });
            }
        };
        ImageUrlUtils.getUploadToken(getActivity(), uploadCallback);
    }

    private void uploadAllPhotos() {
        uploadCount.set(0);
        imageUrls = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            // Compression runs asynchronously after selection and fills in the compressed path
            // when it finishes. An item still compressing, or whose compression failed, uploads
            // the picked file itself, so every selected item is counted.
            if (EmptyChecks.isStringNotEmpty(media.getCompressPath())) {
                uploadPhoto(new File(media.getCompressPath()));
            } else {
                uploadPhoto(new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && EmptyChecks.isStringNotEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getRealPath()));
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the request code passed to forResult in openGallery2.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            // The list is replaced, not merged, so the picker result fully defines the selection;
            // it is pushed to the adapter again at the end.
            selectedMedia = PictureSelector.obtainMultipleResult(data);

            for (LocalMedia media : selectedMedia) {
                LogUtils.log("是否压缩:" + media.isCompressed());
                LogUtils.log("压缩:" + media.getCompressPath());
                LogUtils.log("原图:" + media.getPath());
                LogUtils.log("是否裁剪:" + media.isCut());
                LogUtils.log("裁剪:" + media.getCutPath());
                LogUtils.log("是否开启原图:" + media.isOriginal());
                LogUtils.log("原图路径:" + media.getOriginalPath());
                LogUtils.log("Android Q 特有Path:" + media.getAndroidQToPath());
                LogUtils.log("----------------------");

                LogUtils.log("原图地址::" + media.getPath());
                long originalSize = new File(media.getPath()).length() / 1024;
                LogUtils.log("原图文件大小::" + originalSize + "k");

                if (media.isCut()) {
                    LogUtils.log("裁剪地址::" + media.getCutPath());
                    long cutSize = new File(media.getCutPath()).length() / 1024;
                    LogUtils.log("裁剪文件大小::" + cutSize + "k");
                }

                if (media.isCompressed()) {
                    LogUtils.log("压缩地址::" + media.getCompressPath());
                    long compressSize = new File(media.getCompressPath()).length() / 1024;
                    LogUtils.log("压缩后文件大小::" + compressSize + "k");
                }

                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    LogUtils.log("Android Q特有地址::" + media.getAndroidQToPath());
                }

                if (media.isOriginal()) {
                    LogUtils.log("是否开启原图功能::" + true);
                    LogUtils.log("开启原图功能后地址::" + media.getOriginalPath());
                }

                File file;
                // On Android Q and later the picker's copied path is used when present, otherwise
                // the real path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                        EmptyChecks.isStringNotEmpty(media.getAndroidQToPath())) {
                    file = new File(media.getAndroidQToPath());
                } else {
                    file = new File(media.getRealPath());
                }

                //压缩
                ImageCompressor.with(getActivity(), file)
                        .setMaxSize(800)
                        .setFormat(Bitmap.CompressFormat.JPEG)
                        .setQuality(1 << 2)
                        .build()
                        .compress(new ResultCallback<File>() {
                            @Override
                            public void onResult(File r) throws Exception {
                                LogUtils.log("Luban压缩地址::" + r.getPath());
                                // Success marks the item compressed and stores the path that
                                // uploadAllPhotos later reads.
                                media.setCompressed(true);
                                media.setCompressPath(r.getPath());
                                long compressSize = r.length() / 1024;
                                LogUtils.log("Luban压缩后文件大小::" + compressSize + "k");
                            }
                        }, new ResultCallback<Throwable>() {
                            @Override
                            public void onResult(Throwable r) throws Exception {
                                r.printStackTrace();
                                ToastUtil.showShortToast(getActivity(), "回帖图片压缩失败");
                            }
                        });
            }

            mediaAdapter.setList(selectedMedia);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.syvitro.cal.R.id.section_one:
                binding.rowBottom.setVisibility(View.GONE);
                binding.rowMiddle.setVisibility(View.VISIBLE);
                break;

            case com.syvitro.cal.R.id.section_two:
                binding.rowBottom.setVisibility(View.VISIBLE);
                binding.rowMiddle.setVisibility(View.GONE);
                break;


            case com.syvitro.cal.R.id.section_three:
                binding.listPrimary.setVisibility(View.VISIBLE);
                binding.listTertiary.setVisibility(View.GONE);
                break;
            case com.syvitro.cal.R.id.section_four:
                binding.listPrimary.setVisibility(View.GONE);
                binding.listTertiary.setVisibility(View.VISIBLE);
                break;

            case com.syvitro.cal.R.id.confirm: {
                // Content is trimmed first, so whitespace-only input counts as empty.
                if (EmptyChecks.isStringEmpty(binding.searchInput.getText().toString().trim())) {
                    ToastUtil.showShortToast(getContext(), "内容不能为空~");
                    return;
                }

                // uploading is set by showLoading and cleared only by hideLoading in the request
                // callbacks, so repeated taps cannot start a second send while one is in flight.
                if (uploading) {
                    ToastUtil.showShortToast(getContext(), "发送中~");
                    return;
                }

                showLoading();

                // Without images the reply is sent directly; otherwise it is sent from the last
                // upload callback.
                if (selectedMedia.size() == 0) {
                    submitReply(type);
                } else {
                    uploadAllPhotos();
                }

                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-out user is sent to login and the dialog closes; the arguments are not read, so
        // type, post and reply stay null.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.showLongToast(getContext(), "请先登录账号");
            ActivityNavigator.startActivity(getContext(), LoginActivity.class, null);
            this.dismiss();
            return;
        }
        // 获取数据
        if (getArguments() != null) {
            type = getArguments().getString("TYPE");
            if (type.equals("TYPE_POST")) {
                post = (PostAndUser) getArguments().getSerializable("POST_AND_USER");
            }
            if (type.equals("TYPE_REPLY")) {
                post = (PostAndUser) getArguments().getSerializable("POST_AND_USER");
                reply = (ReplyAndUser) getArguments().getSerializable("REPLY_AND_USER");
            }
            if (type.equals("TYPE_SECOND_REPLY")) {
                post = (PostAndUser) getArguments().getSerializable("POST_AND_USER");
                reply = (ReplyAndUser) getArguments().getSerializable("REPLY_AND_USER");
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The window may already be gone during teardown, so the flag is only cleared while the
        // dialog still has one.
        if (getActivity() == null || !isAdded() || getDialog() == null
                || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() == null || getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window != null) {
            //设置整个window背景透明度
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(.25f);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding has to exist before initViews, which reads its views.
        binding = SettingsPanelBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }


}
