package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitro.cal.bean.Emoji;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji and stickers. They are stored in text as "[name]" and drawn in place of that token as an
 * image span, an emoji at the text's size and a sticker at twice that size. Each one's picture is
 * the drawable named in the tables below (res/drawable/emoji_*, sticker_*); one whose drawable
 * the app lacks is left out. Emoji the user inserts are remembered (newest first, at most seven)
 * for the recent row.
 */
public class EmojiUtils {

    private static final Pattern TOKEN = Pattern.compile("\\[([^\\[\\]]{1,4})\\]");
    private static final int RECENT_MAX = 7;

    private static final String[] EMOJI_NAMES = {
            "微笑", "大笑", "开心", "害羞", "调皮", "得意", "惊讶",
            "疑问", "思考", "流泪", "委屈", "生气", "困", "晕",
            "加油", "奋斗", "赞", "握手", "爱心", "鲜花", "再见"};
    private static final String[] EMOJI_RES = {
            "emoji_smile", "emoji_laugh", "emoji_happy", "emoji_shy", "emoji_naughty", "emoji_proud",
            "emoji_surprised", "emoji_question", "emoji_think", "emoji_cry", "emoji_wronged", "emoji_angry",
            "emoji_sleepy", "emoji_dizzy", "emoji_cheer", "emoji_strive", "emoji_like", "emoji_handshake",
            "emoji_heart", "emoji_flower", "emoji_bye"};

    private static final String[] STICKER_NAMES = {
            "学霸", "上岸", "冲鸭", "打卡", "满分", "熬夜", "稳住", "必胜"};
    private static final String[] STICKER_RES = {
            "sticker_xueba", "sticker_shangan", "sticker_chongya", "sticker_daka", "sticker_manfen",
            "sticker_aoye", "sticker_wenzhu", "sticker_bisheng"};

    public static ArrayList<Emoji> loadEmojis(Context context) {
        return toList(context, EMOJI_NAMES, EMOJI_RES);
    }

    public static ArrayList<Emoji> getEmojiList(Context context) {
        return loadEmojis(context);
    }

    public static ArrayList<Emoji> getStickerList(Context context) {
        return toList(context, STICKER_NAMES, STICKER_RES);
    }

    /**
     * The emoji used last, newest first.
     */
    public static ArrayList<Emoji> loadRecentEmojis(Context context) {
        ArrayList<Emoji> list = new ArrayList<>();
        for (String name : readRecentNames()) {
            int index = indexOf(EMOJI_NAMES, name);
            int resId = index < 0 ? 0 : drawableId(context, EMOJI_RES[index]);
            if (resId != 0) {
                list.add(new Emoji(resId, name));
            }
        }
        return list;
    }

    /**
     * Re-draws the tokens of an edited field after an insertion; an emoji token just before the
     * cursor (the one inserted) goes to the front of the recent list.
     */
    public static void notifyTextChanged(Context context, EditText editText) {
        Editable editable = editText.getText();
        addSpans(context, editable, (int) editText.getTextSize());
        rememberTokenBefore(editable, editText.getSelectionStart());
    }

    public static void refreshEmoji(Context context, EditText editText) {
        notifyTextChanged(context, editText);
    }

    /**
     * Shows the text of the view with its tokens drawn as images.
     */
    public static void applyEmoji(Context context, TextView textView) {
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        addSpans(context, spannable, (int) textView.getTextSize());
        textView.setText(spannable);
    }

    public static void parseEmoji(Context context, TextView textView) {
        applyEmoji(context, textView);
    }

    public static void displayEmoji(Context context, TextView textView) {
        applyEmoji(context, textView);
    }

    public static void replaceEmoji(Context context, TextView textView) {
        applyEmoji(context, textView);
    }

    private static void addSpans(Context context, Spannable text, int size) {
        for (ImageSpan old : text.getSpans(0, text.length(), ImageSpan.class)) {
            text.removeSpan(old);
        }
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            String name = matcher.group(1);
            int resId;
            int side = size;
            int index = indexOf(EMOJI_NAMES, name);
            if (index >= 0) {
                resId = drawableId(context, EMOJI_RES[index]);
            } else {
                index = indexOf(STICKER_NAMES, name);
                if (index < 0) {
                    continue;
                }
                resId = drawableId(context, STICKER_RES[index]);
                side = size * 2;
            }
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, side, side);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void rememberTokenBefore(CharSequence text, int cursor) {
        if (cursor <= 0 || cursor > text.length() || text.charAt(cursor - 1) != ']') {
            return;
        }
        String before = text.subSequence(0, cursor).toString();
        int begin = before.lastIndexOf('[');
        if (begin < 0) {
            return;
        }
        String name = before.substring(begin + 1, cursor - 1);
        if (indexOf(EMOJI_NAMES, name) < 0) {
            return;
        }
        ArrayList<String> names = readRecentNames();
        names.remove(name);
        names.add(0, name);
        while (names.size() > RECENT_MAX) {
            names.remove(names.size() - 1);
        }
        SharedPrefs.putValue("RECENT_EMOJI", new Gson().toJson(names));
    }

    private static ArrayList<String> readRecentNames() {
        String json = SharedPrefs.getString2("RECENT_EMOJI", "");
        if (EmptyChecks.isStringEmpty(json)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    private static ArrayList<Emoji> toList(Context context, String[] names, String[] drawables) {
        ArrayList<Emoji> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int resId = drawableId(context, drawables[i]);
            if (resId != 0) {
                list.add(new Emoji(resId, names[i]));
            }
        }
        return list;
    }

    // 0 when the app has no drawable of that name.
    private static int drawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
