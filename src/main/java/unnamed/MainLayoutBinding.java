/*
 * Holds typed references to the views of the activity_main layout so callers read fields instead
 * of calling findViewById. inflate builds the view tree with no parent and hands it to bind, which
 * looks up each id under the root, casts it to the field's type and passes the results in order to
 * the constructor. The constructor only stores them; nothing here attaches the root to a window or
 * sets listeners on any view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtafen.ravenlink.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Every field is public and final and set once by the constructor; a binding reflects a single
 * inflated tree, so a freshly inflated layout needs a new instance from bind.
 */
public final class MainLayoutBinding {
    /**
     * Not found by id: bind casts the root view itself, so the layout's top element must be a
     * CoordinatorLayout or bind throws ClassCastException.
     */
    public final CoordinatorLayout coordinatorRoot;
    /**
     * Constructor parameter names do not match these field types (this one arrives as
     * linearLayout), so pair fields with arguments by position, never by parameter name.
     */
    public final FrameLayout frameContent;
    /**
     * Only the reference is kept; no menu or item-selection listener is set in this class.
     */
    public final BottomNavigationView bottomNavigation;
    public final LinearLayout headerLayout;
    /**
     * The image views from here on are plain references; nothing in this class loads or sets a
     * drawable on them.
     */
    public final ImageView logoImage;
    public final ImageView bannerImage;
    /**
     * MaterialButton fields get no click listener from the binding; callers attach one after bind.
     */
    public final MaterialButton primaryButton;
    public final ImageView iconImage;
    public final MaterialButton secondaryButton;
    public final ImageView avatarImage;
    public final MaterialButton followButton;
    public final MaterialButton messageButton;
    /**
     * Cast from the ids backButton, moreButton and shareButton; a view of another class under one
     * of these ids makes bind throw ClassCastException.
     */
    public final ImageButton backButton;
    public final ImageButton moreButton;
    public final ImageButton shareButton;
    public final ImageView coverImage;
    /**
     * Like every field found by id, this is null when activity_main has no view with that id, so
     * code that sets its text must handle null.
     */
    public final TextView titleText;
    public final ImageView badgeImage;
    public final ImageView thumbImage;
    public final ImageView iconTwo;
    public final ImageView photoImage;
    public final ImageView verifiedImage;
    public final TextView subtitleText;
    public final LinearLayout statsLayout;
    /**
     * Three MaterialButton fields in a row share one type, so swapping two of them in the
     * constructor or in bind still compiles and silently binds the wrong button.
     */
    public final MaterialButton tabOneButton;
    public final MaterialButton tabTwoButton;
    public final MaterialButton tabThreeButton;
    /**
     * Cast to ChipGroup even though its constructor parameter is named recyclerView; the cast in
     * bind decides the type, not the name.
     */
    public final ChipGroup chipGroup;
    /**
     * Arrives through the parameter named swipeRefreshLayout but holds a LinearLayout; the same
     * position-only pairing applies.
     */
    public final LinearLayout listLayout;
    /**
     * Four LinearLayout fields of identical type follow; a reordered argument in bind would
     * compile and bind each to the wrong view.
     */
    public final LinearLayout emptyLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout loadingLayout;
    public final LinearLayout errorLayout;
    /**
     * Two FrameLayout references kept as containers; nothing is added to either here.
     */
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final FloatingActionButton fabButton;
    public final ImageView iconLeft;
    public final ImageView iconMiddle;
    public final ImageView iconRight;
    public final FrameLayout overlayFrame;
    public final LinearLayout contentLayoutA;
    public final LinearLayout contentLayoutB;
    public final LinearLayout contentLayoutC;
    /**
     * Visibility and progress of both bars stay at whatever the layout XML declares until a caller
     * changes them.
     */
    public final ProgressBar progressPrimary;
    public final ProgressBar progressSecondary;
    /**
     * Five RecyclerView fields; the binding sets no LayoutManager or adapter, and a RecyclerView
     * without a LayoutManager lays out no items, so each needs both from the caller.
     */
    public final RecyclerView recyclerPrimary;
    public final RecyclerView recyclerSecondary;
    public final RecyclerView recyclerTertiary;
    public final RecyclerView recyclerQuaternary;
    public final RecyclerView recyclerQuinary;
    public final LinearLayout bottomLayout;
    /**
     * Three SwipeRefreshLayout fields with no refresh listener attached here.
     */
    public final SwipeRefreshLayout refreshPrimary;
    public final SwipeRefreshLayout refreshSecondary;
    public final SwipeRefreshLayout refreshTertiary;
    /**
     * Cast to TabLayout although its constructor parameter is named linkQualityBarView.
     */
    public final TabLayout tabLayout;
    public final FrameLayout containerFrame;
    /**
     * Cast only to View, so a view of any class under R.id.dividerView binds without
     * ClassCastException.
     */
    public final View dividerView;
    /**
     * The TextView run from here down to footnoteText is long and uniform; shifting one argument
     * in bind binds every later field to its neighbour's view with no compile error.
     */
    public final TextView labelPrimary;
    public final TextView labelSecondary;
    public final TextView labelTertiary;
    public final TextView captionOne;
    public final TextView captionTwo;
    public final TextView captionThree;
    public final TextView captionFour;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView hintOne;
    public final TextView hintTwo;
    public final TextView hintThree;
    public final TextView hintFour;
    public final TextView hintFive;
    public final TextView countText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView detailText;
    public final TextView noteText;
    public final TextView footnoteText;
    /**
     * ViewPager2 shows no pages until the caller gives it an adapter.
     */
    public final ViewPager2 pager;

    /**
     * Parameters are positional: each bind argument becomes the field in the same slot here, so
     * adding a view means inserting a field, a parameter and a bind argument at matching
     * positions.
     */
    public MainLayoutBinding(CoordinatorLayout coordinatorLayout, FrameLayout linearLayout, BottomNavigationView mCBitmapDisplayConfig, LinearLayout mCTextControllerEx, ImageView imageView, ImageView imageView2, MaterialButton materialButton, ImageView imageView3, MaterialButton materialButton2, ImageView imageView4, MaterialButton materialButton3, MaterialButton materialButton4, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageView imageView5, TextView textView, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, TextView textView2, LinearLayout linearLayout2, MaterialButton materialButton5, MaterialButton materialButton6, MaterialButton materialButton7, ChipGroup recyclerView, LinearLayout swipeRefreshLayout, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, FrameLayout frameLayout, FrameLayout frameLayout2, FloatingActionButton floatingActionButton, ImageView imageView11, ImageView imageView12, ImageView imageView13, FrameLayout frameLayout3, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView2, RecyclerView recyclerView3, RecyclerView recyclerView4, RecyclerView recyclerView5, RecyclerView recyclerView6, LinearLayout linearLayout10, SwipeRefreshLayout swipeRefreshLayout2, SwipeRefreshLayout swipeRefreshLayout3, SwipeRefreshLayout swipeRefreshLayout4, TabLayout linkQualityBarView, FrameLayout frameLayout4, View view, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25, TextView textView26, TextView textView27, ViewPager2 viewPager2) {
        // Plain assignments in declaration order with no null checks, so views missing from the
        // layout are stored as null.
        this.coordinatorRoot = coordinatorLayout;
        this.frameContent = linearLayout;
        this.bottomNavigation = mCBitmapDisplayConfig;
        this.headerLayout = mCTextControllerEx;
        this.logoImage = imageView;
        this.bannerImage = imageView2;
        this.primaryButton = materialButton;
        this.iconImage = imageView3;
        this.secondaryButton = materialButton2;
        this.avatarImage = imageView4;
        this.followButton = materialButton3;
        this.messageButton = materialButton4;
        this.backButton = imageButton;
        this.moreButton = imageButton2;
        this.shareButton = imageButton3;
        this.coverImage = imageView5;
        this.titleText = textView;
        this.badgeImage = imageView6;
        this.thumbImage = imageView7;
        this.iconTwo = imageView8;
        this.photoImage = imageView9;
        this.verifiedImage = imageView10;
        this.subtitleText = textView2;
        this.statsLayout = linearLayout2;
        this.tabOneButton = materialButton5;
        this.tabTwoButton = materialButton6;
        this.tabThreeButton = materialButton7;
        this.chipGroup = recyclerView;
        this.listLayout = swipeRefreshLayout;
        this.emptyLayout = linearLayout3;
        this.footerLayout = linearLayout4;
        this.loadingLayout = linearLayout5;
        this.errorLayout = linearLayout6;
        this.topFrame = frameLayout;
        this.bottomFrame = frameLayout2;
        this.fabButton = floatingActionButton;
        this.iconLeft = imageView11;
        this.iconMiddle = imageView12;
        this.iconRight = imageView13;
        this.overlayFrame = frameLayout3;
        this.contentLayoutA = linearLayout7;
        this.contentLayoutB = linearLayout8;
        this.contentLayoutC = linearLayout9;
        this.progressPrimary = progressBar;
        this.progressSecondary = progressBar2;
        this.recyclerPrimary = recyclerView2;
        this.recyclerSecondary = recyclerView3;
        this.recyclerTertiary = recyclerView4;
        this.recyclerQuaternary = recyclerView5;
        this.recyclerQuinary = recyclerView6;
        this.bottomLayout = linearLayout10;
        this.refreshPrimary = swipeRefreshLayout2;
        this.refreshSecondary = swipeRefreshLayout3;
        this.refreshTertiary = swipeRefreshLayout4;
        this.tabLayout = linkQualityBarView;
        this.containerFrame = frameLayout4;
        this.dividerView = view;
        this.labelPrimary = textView3;
        this.labelSecondary = textView4;
        this.labelTertiary = textView5;
        this.captionOne = textView6;
        this.captionTwo = textView7;
        this.captionThree = textView8;
        this.captionFour = textView9;
        this.valueOne = textView10;
        this.valueTwo = textView11;
        this.valueThree = textView12;
        this.valueFour = textView13;
        this.valueFive = textView14;
        this.hintOne = textView15;
        this.hintTwo = textView16;
        this.hintThree = textView17;
        this.hintFour = textView18;
        this.hintFive = textView19;
        this.countText = textView20;
        this.timeText = textView21;
        this.dateText = textView22;
        this.nameText = textView23;
        this.statusText = textView24;
        this.detailText = textView25;
        this.noteText = textView26;
        this.footnoteText = textView27;
        this.pager = viewPager2;
    }

    /**
     * Returns the root cast in bind; because inflate attached it to no parent, the caller must
     * attach it before anything is shown.
     */
    public CoordinatorLayout getRoot() {
        return coordinatorRoot;
    }

    /**
     * Inflating with a null parent and attachToRoot false leaves the root detached, and the root
     * element's layout_ attributes are not resolved against any parent.
     */
    public static MainLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    // Views that the layout leaves out stay null.
    public static MainLayoutBinding bind(View root) {
        // Each findViewById searches the whole subtree under root and returns the first view it
        // meets with that id, so an id used twice in the layout binds whichever match the search
        // reaches first.
        return new MainLayoutBinding((CoordinatorLayout) root,
                (FrameLayout) root.findViewById(R.id.frameContent),
                (BottomNavigationView) root.findViewById(R.id.bottomNavigation),
                (LinearLayout) root.findViewById(R.id.headerLayout),
                (ImageView) root.findViewById(R.id.logoImage),
                (ImageView) root.findViewById(R.id.bannerImage),
                (MaterialButton) root.findViewById(R.id.primaryButton),
                (ImageView) root.findViewById(R.id.iconImage),
                (MaterialButton) root.findViewById(R.id.secondaryButton),
                (ImageView) root.findViewById(R.id.avatarImage),
                (MaterialButton) root.findViewById(R.id.followButton),
                (MaterialButton) root.findViewById(R.id.messageButton),
                (ImageButton) root.findViewById(R.id.backButton),
                (ImageButton) root.findViewById(R.id.moreButton),
                (ImageButton) root.findViewById(R.id.shareButton),
                (ImageView) root.findViewById(R.id.coverImage),
                (TextView) root.findViewById(R.id.titleText),
                (ImageView) root.findViewById(R.id.badgeImage),
                (ImageView) root.findViewById(R.id.thumbImage),
                (ImageView) root.findViewById(R.id.iconTwo),
                (ImageView) root.findViewById(R.id.photoImage),
                (ImageView) root.findViewById(R.id.verifiedImage),
                (TextView) root.findViewById(R.id.subtitleText),
                (LinearLayout) root.findViewById(R.id.statsLayout),
                (MaterialButton) root.findViewById(R.id.tabOneButton),
                (MaterialButton) root.findViewById(R.id.tabTwoButton),
                (MaterialButton) root.findViewById(R.id.tabThreeButton),
                (ChipGroup) root.findViewById(R.id.chipGroup),
                (LinearLayout) root.findViewById(R.id.listLayout),
                (LinearLayout) root.findViewById(R.id.emptyLayout),
                (LinearLayout) root.findViewById(R.id.footerLayout),
                (LinearLayout) root.findViewById(R.id.loadingLayout),
                (LinearLayout) root.findViewById(R.id.errorLayout),
                (FrameLayout) root.findViewById(R.id.topFrame),
                (FrameLayout) root.findViewById(R.id.bottomFrame),
                (FloatingActionButton) root.findViewById(R.id.fabButton),
                (ImageView) root.findViewById(R.id.iconLeft),
                (ImageView) root.findViewById(R.id.iconMiddle),
                (ImageView) root.findViewById(R.id.iconRight),
                (FrameLayout) root.findViewById(R.id.overlayFrame),
                (LinearLayout) root.findViewById(R.id.contentLayoutA),
                (LinearLayout) root.findViewById(R.id.contentLayoutB),
                (LinearLayout) root.findViewById(R.id.contentLayoutC),
                (ProgressBar) root.findViewById(R.id.progressPrimary),
                (ProgressBar) root.findViewById(R.id.progressSecondary),
                (RecyclerView) root.findViewById(R.id.recyclerPrimary),
                (RecyclerView) root.findViewById(R.id.recyclerSecondary),
                (RecyclerView) root.findViewById(R.id.recyclerTertiary),
                (RecyclerView) root.findViewById(R.id.recyclerQuaternary),
                (RecyclerView) root.findViewById(R.id.recyclerQuinary),
                (LinearLayout) root.findViewById(R.id.bottomLayout),
                (SwipeRefreshLayout) root.findViewById(R.id.refreshPrimary),
                (SwipeRefreshLayout) root.findViewById(R.id.refreshSecondary),
                (SwipeRefreshLayout) root.findViewById(R.id.refreshTertiary),
                (TabLayout) root.findViewById(R.id.tabLayout),
                (FrameLayout) root.findViewById(R.id.containerFrame),
                (View) root.findViewById(R.id.dividerView),
                (TextView) root.findViewById(R.id.labelPrimary),
                (TextView) root.findViewById(R.id.labelSecondary),
                (TextView) root.findViewById(R.id.labelTertiary),
                (TextView) root.findViewById(R.id.captionOne),
                (TextView) root.findViewById(R.id.captionTwo),
                (TextView) root.findViewById(R.id.captionThree),
                (TextView) root.findViewById(R.id.captionFour),
                (TextView) root.findViewById(R.id.valueOne),
                (TextView) root.findViewById(R.id.valueTwo),
                (TextView) root.findViewById(R.id.valueThree),
                (TextView) root.findViewById(R.id.valueFour),
                (TextView) root.findViewById(R.id.valueFive),
                (TextView) root.findViewById(R.id.hintOne),
                (TextView) root.findViewById(R.id.hintTwo),
                (TextView) root.findViewById(R.id.hintThree),
                (TextView) root.findViewById(R.id.hintFour),
                (TextView) root.findViewById(R.id.hintFive),
                (TextView) root.findViewById(R.id.countText),
                (TextView) root.findViewById(R.id.timeText),
                (TextView) root.findViewById(R.id.dateText),
                (TextView) root.findViewById(R.id.nameText),
                (TextView) root.findViewById(R.id.statusText),
                (TextView) root.findViewById(R.id.detailText),
                (TextView) root.findViewById(R.id.noteText),
                (TextView) root.findViewById(R.id.footnoteText),
                (ViewPager2) root.findViewById(R.id.pager));
    }
}
