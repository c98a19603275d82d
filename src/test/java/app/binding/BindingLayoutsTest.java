package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates the layout of every view binding through its inflate method, which binds it, so a
 * layout that lacks a view the binding looks up, or has it under another type, fails here.
 * ImageProgressBinding, LinearGroupBinding and ListViewBinding are bound through the includes of
 * the layouts that contain them.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final String[] BINDINGS = {
            "ActionPanelBinding", "AvatarCardBinding", "ButtonPanelBinding", "ButtonPanelBinding2",
            "ButtonPanelBinding3", "ButtonTextBinding", "CalendarPageBinding", "CalendarPageBinding2",
            "CalendarPageBinding3", "CardListBinding", "CardsScrollBinding", "CollapsingHeaderBinding",
            "ContactCardBinding", "ContainerBinding", "ContainerBinding2", "CoordinatorPageBinding",
            "CountdownBinding", "DetailInfoBinding", "DetailPanelBinding", "DialogButtonsBinding",
            "DialogButtonsBinding2", "DialogReplyListBinding", "EditFormBinding", "EditFormBinding2",
            "FormPageBinding", "FragmentListBinding", "FragmentSearchBinding", "FrameBinding",
            "FrameContainerBinding", "GalleryBinding", "GridMenuBinding", "ImagePanelBinding",
            "ImageTextBinding", "InfoItemBinding", "InputDialogBinding", "InputFormBinding",
            "InputRowBinding", "ItemStatsBinding", "ListEmptyBinding", "ListItemBinding",
            "ListPageBinding", "ListRefreshBinding", "MainCoordinatorBinding", "MainScreenBinding",
            "MultiTouchPagerBinding", "NestedColumnsBinding", "PagerTabsBinding", "PagerTabsBinding2",
            "PanelContainerBinding", "PieProgressBinding", "PieStatsBinding", "PieStatsBinding2",
            "ProfileCardBinding", "ProfileDetailBinding", "RecyclerPageBinding", "RecyclerPanelBinding",
            "RecyclerPanelBinding2", "RecyclerWithChildBinding", "RefreshListBinding",
            "RefreshListBinding2", "RefreshListBinding3", "RefreshListBinding4", "RingProgressBinding",
            "RoomCreateBinding", "ScrollButtonsAltBinding", "ScrollButtonsBinding", "ScrollDetailBinding",
            "ScrollDialogBinding", "ScrollDualButtonBinding", "SearchBarBinding", "SearchBarBinding2",
            "SearchBarBinding3", "SearchBarBinding4", "SearchBarBinding5", "SearchInputBinding",
            "SettingsEditBinding", "SettingsPanelBinding", "SettingsSwitchesBinding", "SimpleListBinding",
            "SimpleRowBinding", "SingleButtonBinding", "StackContainerBinding", "StatLabelsBinding",
            "SwipeListBinding", "SwipeRecyclerBinding", "SwitchSettingsBinding", "SwitchSettingsBinding2",
            "TabPagerAltBinding", "TabPagerBinding", "TabPagerBinding2", "TabPagerBinding3",
            "TabPagerBinding4", "TabPagerBinding5", "TabbedPagerBinding", "ThreeLabelBinding",
            "databinding.ActivityBBSTabBinding", "databinding.DialogLoginQuickBinding",
    };

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // SimpleDraweeView needs Fresco set up, as the app does at start; Fresco's SoLoader wants
        // a native library directory, which Robolectric leaves empty.
        if (!Fresco.hasBeenInitialized()) {
            ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
            if (info.nativeLibraryDir == null) {
                info.nativeLibraryDir = info.dataDir;
            }
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        for (String name : BINDINGS) {
            String className = name.contains(".") ? name : "app.binding." + name;
            try {
                Method inflate = Class.forName(className).getMethod("inflate", LayoutInflater.class);
                Object binding = inflate.invoke(null, inflater);
                View root = (View) binding.getClass().getMethod("getRoot").invoke(binding);
                assertNotNull(name, root);
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " binding(s) failed:\n" + String.join("\n", failures));
        }
    }
}
