/*
 * A booking form for one skill of a performer. The constructor reads the wallet and config from
 * the app's main model, then builds the whole UI once: avatar, name and fee, optional option tags
 * wrapped into rows, one input row per page parameter, and a row of clothes props. Clicks toggle
 * the prop panel and the private flag, or start commit. Commit checks the selection, login and
 * balance, then builds a BookOrder and opens a confirmation dialog. Helper listener classes each
 * receive this instance. The owner must call release() to unregister the message handler and
 * cancel pending image loads.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.GiftInfo;
import com.dorvimex.yueding.bean2.PageParam;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;
import com.dorvimex.yueding.itemview.InputEditItemView;
import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.ui.adapter.ClothesCategoryAdapter;
import com.dorvimex.yueding.ui.adapter.HotTagAdapter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates its layout into itself, so the view tree exists as soon as the constructor returns;
 * this class also handles clicks for the prop title, private and commit buttons.
 */
public class BookFormView extends LinearLayout implements View.OnClickListener {

    /**
     * Callback for an owner that wants the OrderResponse; setListener stores it in the listener
     * field.
     */
    public interface SelectListener {
        void onSelect(OrderResponse orderResponse);
    }

    private View rootView;

    private LayoutInflater inflater = null;

    private ImageLoader2.ImageRequestQueue imageLoader = new ImageLoader2.ImageRequestQueue();
    private ImageView photo;
    private TextView descView;
    private TextView nameView;

    private RelativeLayout hotPlayLayout;
    LinearLayout hotPlayList;

    LinearLayout inputLayout;

    private TextView privateBtn;

    private TextView commitBtn;
    private RelativeLayout propLayout;

    ClothesCategoryAdapter propAdapter;

    private TextView hotPlayTitle;

    private TextView propTitle;
    private HorizontalScrollView propScrollView;
    LinearLayout propList;
    TextView feeView;
    private StarSkill bookForm;
    Context context;
    UserProfile user;
    UserProfile actor;
    private HotTagAdapter tagMetrics;
    private ConfigResponse clothesCatalog;
    /**
     * Created during field initialisation, before the constructor body runs, so initProps can
     * attach it to the adapter.
     */
    private ClothesCategoryAdapter.OnCategoryClickListener propSelectListener = new CategorySelectListener(this);

    /**
     * initViews runs before initData, so bindData shows bookForm.getFee() directly rather than the
     * fee field. When the main model is null, user and clothesCatalog stay null: no prop list is
     * shown, the protagonist field is not prefilled, and commit skips the balance check.
     */
    public BookFormView(Context context, StarSkill bookForm, UserProfile actor) {
        super(context);
        this.context = context;

        inflater = LayoutInflater.from(this.context);
        this.bookForm = bookForm;
        this.actor = actor;
        if (MainApp.getInstance().getMainModel() != null) {
            user = MainApp.getInstance().getMainModel().getWallet();
            clothesCatalog = MainApp.getInstance().getMainModel().getConfig();
        }
        initViews();
        initData();
    }

    /**
     * Fields with initialisers, such as subCategoryId = -1 and isPrivate = 0, are set before the
     * constructor body, so they are valid during initViews.
     */
    private int categoryId;
    int subCategoryId = -1;
    int originalFee;
    /**
     * Starts equal to originalFee; commit compares it with the wallet balance and copies it into
     * the order.
     */
    int fee;
    /**
     * Starts at -1 in initData and goes into the order unchanged unless other code sets it.
     */
    int clothesId;
    /**
     * Either 0 or 1; the private button click toggles it, and commit copies it into the order.
     */
    private int isPrivate = 0;
    String clothesPicUrl;
    List<PageParam> pageProps;

    /**
     * Sets the per-order state that commit reads; it must run before any commit.
     */
    private void initData() {
        categoryId = bookForm.getId();
        originalFee = bookForm.getFee();
        fee = originalFee;
        clothesId = -1;
    }

    /**
     * Binds views to layout ids, then registers the message handler, then fills the content, so
     * every view field is set before bindData uses it.
     */
    private void initViews() {
        rootView = inflater.inflate(R.layout.book_form_view, this);

        photo = (ImageView) rootView.findViewById(R.id.book_form_photo);
        descView = (TextView) rootView.findViewById(R.id.book_form_desc);
        nameView = (TextView) rootView.findViewById(R.id.book_form_name);
        feeView = (TextView) rootView.findViewById(R.id.book_form_fee);

        hotPlayLayout = (RelativeLayout) rootView.findViewById(R.id.book_form_hot_play);
        hotPlayTitle = (TextView) rootView.findViewById(R.id.book_form_hot_play_title);
        hotPlayList = (LinearLayout) rootView.findViewById(R.id.book_form_hot_play_list);

        inputLayout = (LinearLayout) rootView.findViewById(R.id.book_form_input_layout);

        propLayout = (RelativeLayout) rootView.findViewById(R.id.book_form_prop);
        propTitle = (TextView) rootView.findViewById(R.id.book_form_prop_title);
        propScrollView = (HorizontalScrollView) rootView.findViewById(R.id.book_form_prop_hor_scrollview);
        propList = (LinearLayout) rootView.findViewById(R.id.book_form_prop_list);

        privateBtn = (TextView) rootView.findViewById(R.id.book_form_private_btn);
        commitBtn = (TextView) rootView.findViewById(R.id.book_form_commit_btn);

        propTitle.setOnClickListener(this);
        privateBtn.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        initHandler();
        bindData();
    }

    /**
     * Without an actor or skill nothing is filled; later steps such as initProps rely on this
     * guard when they call actor.getSex().
     */
    private void bindData() {
        if (actor == null || bookForm == null) {
            return;
        }

        loadImage(photo, actor.getAvatarUrl());
        nameView.setText(context.getString(R.string.main_actor) + "：" + actor.getName());
        descView.setText(bookForm.getComment());

        // The fee is shown as the number followed by the currency string, e.g. "80" plus the
        // gold-coin label.
        feeView.setText(bookForm.getFee() + context.getString(R.string.gold_coin));

        initSort();

        initPageProps();
        initProps();

    }

    /**
     * Picks the male clothes list when actor.getSex() is 1, and the female list for any other
     * value. With no config the list stays empty and no items are added.
     */
    private void initProps() {
        List<GiftInfo> clothesList = new ArrayList<GiftInfo>();
        if (clothesCatalog != null) {
            if (actor.getSex() == 1) {
                clothesList = clothesCatalog.getMaleClothesList();
            } else {
                clothesList = clothesCatalog.getFemaleClothesList();
            }
        }
        propAdapter = new ClothesCategoryAdapter(context, clothesList, true);
        propAdapter.setListener(propSelectListener);

        int size = propAdapter.getCount();

        // Each adapter row is built once with no recycled view and added straight into the
        // LinearLayout, so every item exists at once inside the horizontal scroll view.
        for (int i = 0; i < size; i++) {
            View item = propAdapter.getView(i, null, propList);
            propList.addView(item);
        }

        // The first category's small picture becomes the default clothes picture that commit puts
        // into the order.
        if (propAdapter.getCategories() != null && propAdapter.getCategories().size() > 0) {
            clothesPicUrl = ((GiftInfo) propAdapter.getCategories().get(0)).getSmallPicUrl();
        }
    }

    /**
     * The input area becomes visible only when the skill has page parameters. Otherwise it keeps
     * its layout visibility, and hasInput reports false because it has no children.
     */
    private void initPageProps() {
        pageProps = bookForm.getPageProsList();

        if (pageProps == null || pageProps.size() == 0) {
            return;
        }

        inputLayout.setVisibility(VISIBLE);
        int size = pageProps.size();

        for (int i = 0; i < size; i++) {
            final PageParam pageParam = pageProps.get(i);

            final InputEditItemView view = new InputEditItemView(context);
            // The PageParam is kept as the row's tag, and its paramName as the row's content;
            // hasInput uses that content to skip the protagonist row.
            view.setTag(pageParam);
            view.setContent(pageParam.getParamName());
            view.title.setText(pageParam.getName());

            view.editText.setText("");

            // Only the parameter named "protagonist" is prefilled, and only when a wallet profile
            // was loaded.
            if (user != null && "protagonist".equals(pageParam.getParamName())) {

                view.editText.setText(user.getName());
            }

            final int wordLimit = pageParam.getWordLimit();
            // A limit of 0 or less adds no length filter, so input is then uncapped.
            if (pageParam.getWordLimit() > 0) {
                view.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(wordLimit)});
            }

            final int index = i;

            // The watcher receives this form, the row index, the parameter, the limit and the row.
            view.editText.addTextChangedListener(new WordCountWatcher(this, index, pageParam, wordLimit, view));

            if (pageParam.getIsShowFaq() == 1) {
                view.faqBtn.setVisibility(VISIBLE);

            } else {
                view.faqBtn.setVisibility(GONE);
            }

            if (pageParam.getIsShowWordCount() == 1) {
                view.lengthLimit.setVisibility(VISIBLE);
                // Builds the hint from two strings around the limit, e.g. prefix + "20" + suffix
                // for a limit of 20.
                view.lengthLimit.setText(context.getString(R.string.book_can_input) + pageParam.getWordLimit() + context.getString(R.string.book_can_input_suf));
            } else {
                view.lengthLimit.setVisibility(GONE);
            }

            inputLayout.addView(view);

        }
    }

    private int sortMode = 0;

    /**
     * Sort type 0 hides the tag area. Type 1 adds small tags under the default title. Type 2 adds
     * large tags and a selection title, and commit then requires subCategoryId. With an empty
     * list, or any other type, the area keeps its layout visibility.
     */
    private void initSort() {
        switch (bookForm.getSortType()) {
            case 0:
                hotPlayLayout.setVisibility(GONE);
                break;
            case 1:
                if (bookForm.getSort() != null && bookForm.getSort().size() > 0) {
                    hotPlayLayout.setVisibility(VISIBLE);
                    addHotPlayTags(bookForm.getSort());
                }
                break;
            case 2:
                if (bookForm.getSort() != null && bookForm.getSort().size() > 0) {
                    hotPlayLayout.setVisibility(VISIBLE);
                    hotPlayTitle.setText(context.getString(R.string.sel_type_title));
                    addBigHotPlayTags(bookForm.getSort());
                }
                break;
        }
    }

    /**
     * Lays the tags out in rows by estimated width instead of measuring them after layout; each
     * tag's click goes to HotTagClickListener with its SkillOption as the button tag.
     */
    private void addHotPlayTags(List<StarSkill.SkillOption> hotPlays) {
        if (hotPlays == null || hotPlays.isEmpty()) {
            return;
        }

        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.rightMargin = ScreenUtils.dpToPx(8);

        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.bottomMargin = ScreenUtils.dpToPx(8);

        float totalWidth = 0;
        float perTagWidth;

        // Usable row width is the screen width less 24dp; e.g. a 1080px screen where dpToPx(24) is
        // 72 gives 1008.
        int maxWidth = ScreenUtils.screenWidth - ScreenUtils.dpToPx(24);
        LinearLayout lineLayout = new LinearLayout(getContext());
        // The first row is attached before any tag, so a row always exists to add to.
        hotPlayList.addView(lineLayout, lineLayoutParams);

        for (StarSkill.SkillOption option : hotPlays) {
            View tagItem = inflate(getContext(), R.layout.hot_play_tag_item, null);
            Button tagBtn = (Button) tagItem.findViewById(R.id.hot_tag);
            tagBtn.setText(option.getName());
            // Estimated width is the fixed tag margin plus the measured text width, plus 8dp for
            // the right margin set in tagLayoutParams.
            perTagWidth = HotTagAdapter.TAG_MARGIN + AppUtils.measureTextWidth(tagBtn, tagBtn.getText().toString());

            perTagWidth += ScreenUtils.dpToPx(8);

            tagBtn.setTag(option);
            tagBtn.setOnClickListener(new HotTagClickListener(this, tagBtn));

            totalWidth += perTagWidth;

            // Wraps when the running total passes the limit. With a limit of 1008 and 400px tags,
            // two fit (800), the third brings it to 1200 and starts a new row, and the total
            // resets to 400. A tag wider than the limit on its own sits alone, and the next tag
            // wraps again.
            if (maxWidth < totalWidth) {
                lineLayout = new LinearLayout(getContext());
                lineLayout.addView(tagItem, tagLayoutParams);
                hotPlayList.addView(lineLayout, lineLayoutParams);
                totalWidth = perTagWidth;
            } else {
                lineLayout.addView(tagItem, tagLayoutParams);
            }
        }
    }

    /**
     * Static entry point so the separate listener classes can open the replace prompt through a
     * form instance.
     */
    static void openReplaceDialog(BookFormView formView, StarSkill.SkillOption option, InputEditItemView itemView) {
        formView.showReplaceDialog(option, itemView);
    }

    /**
     * Asks before overwriting the named input row. The confirm listener gets the row and the
     * chosen option; the dialog is kept in confirmDialog.
     */
    void showReplaceDialog(StarSkill.SkillOption option, InputEditItemView itemView) {

        confirmDialog = DialogHelper.showDefaultDialog(context, "提示", "确定要替换“" + itemView.getTitle() + "”编辑框中的内容吗？",
                new CommentClickListener(this, itemView, option),
                new SecondActionClickListener(this));
    }

    /**
     * Same row-wrapping rule as addHotPlayTags, but with the large tag layout and
     * HotTagWideClickListener.
     */
    private void addBigHotPlayTags(List<StarSkill.SkillOption> hotPlays) {
        if (hotPlays == null || hotPlays.isEmpty()) {
            return;
        }

        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.rightMargin = ScreenUtils.dpToPx(8);

        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.bottomMargin = ScreenUtils.dpToPx(8);

        float totalWidth = 0;
        float perTagWidth;

        int maxWidth = ScreenUtils.screenWidth - ScreenUtils.dpToPx(24);
        LinearLayout lineLayout = new LinearLayout(getContext());
        hotPlayList.addView(lineLayout, lineLayoutParams);

        for (StarSkill.SkillOption option : hotPlays) {
            View tagItem = inflate(getContext(), R.layout.hot_play_tag_item_big, null);
            Button tagBtn = (Button) tagItem.findViewById(R.id.hot_tag);
            tagBtn.setText(option.getName());
            perTagWidth = HotTagAdapter.TAG_MARGIN + AppUtils.measureTextWidth(tagBtn, tagBtn.getText().toString());

            perTagWidth += ScreenUtils.dpToPx(8);

            tagBtn.setTag(option);
            tagBtn.setOnClickListener(new HotTagWideClickListener(this, tagBtn));

            totalWidth += perTagWidth;

            if (maxWidth < totalWidth) {
                lineLayout = new LinearLayout(getContext());
                lineLayout.addView(tagItem, tagLayoutParams);
                hotPlayList.addView(lineLayout, lineLayoutParams);
                totalWidth = perTagWidth;
            } else {
                lineLayout.addView(tagItem, tagLayoutParams);
            }
        }
    }

    private Handler handler;

    /**
     * The handler is registered with MessageCenter here and removed in release(); without release
     * it stays registered after the form is gone.
     */
    private void initHandler() {
        handler = new Handler(new UserInfoHandler(this));
        MessageCenter.getInstance().addHandler(handler);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_form_prop_title:
                // Visibility of the scroll view is the toggle state: icon, panel visibility and
                // background colour all switch together.
                if (propScrollView.getVisibility() == VISIBLE) {
                    AppUtils.setTextDrawable(context, R.drawable.prop_icon, propTitle, 0);
                    propScrollView.setVisibility(GONE);
                    propLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    AppUtils.setTextDrawable(context, R.drawable.prop_icon_pressed, propTitle, 0);
                    propScrollView.setVisibility(VISIBLE);
                    propLayout.setBackgroundColor(Color.parseColor("#ececec"));
                }
                break;
            case R.id.book_form_private_btn:
                if (isPrivate == 0) {
                    AppUtils.setTextDrawable(context, R.drawable.sel_true, privateBtn, 0);
                    isPrivate = 1;
                } else {
                    AppUtils.setTextDrawable(context, R.drawable.sel_false, privateBtn, 0);
                    isPrivate = 0;
                }
                break;
            case R.id.book_form_commit_btn:
                commit();
                break;
        }
    }

    /**
     * The checks run in order, and each failure returns before an order is built: a missing type
     * selection, then login, then balance.
     */
    public void commit() {
        if (bookForm.getSortType() == 2 && subCategoryId == -1) {//未选择类型
            AppUtils.showToast(context, context.getString(R.string.not_sel_type_tips), Toast.LENGTH_SHORT);
            return;
        }

        // A logged-out user is sent to the login screen; the custom transition is applied only
        // when the context is an Activity.
        if (!AppUtils.isUserLoggedIn(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));

            if (context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) context, 1);
            }
            return;
        }

        // Blocks when the balance is zero or below the fee, e.g. amount 50 against fee 80. The
        // check is skipped when no wallet was loaded.
        if ((user != null && user.getAmount() <= 0) || (user != null && user.getAmount() < fee)) {
            showCancelDialog();
            return;
        }

        BookOrder bookOrder = new BookOrder();
        bookOrder.setClothesId(clothesId);
        bookOrder.setClothesCategoryPic(clothesPicUrl);
        bookOrder.setCategoryId(categoryId);
        // The sub-category is sent only for sort type 2, where the check above guarantees it is
        // not -1.
        if (bookForm.getSortType() == 2) {
            bookOrder.setSubCategoryId(subCategoryId);
        }
        bookOrder.setFee(fee);
        bookOrder.setPageProsList(pageProps);
        bookOrder.setIsPrivate(isPrivate);

        // The order is not sent here; it goes to the confirmation view and the submit dialog's
        // callback.
        OrderSureView sureView = new OrderSureView(context, actor, bookForm, bookOrder);
        commitDialog = DialogHelper.showSubmitDialog(context, new ExclusiveCommitCallback(this, sureView, bookOrder), new DismissClickListener(this, sureView), sureView);

    }

    Dialog commitDialog;
    Dialog confirmDialog;
    Dialog tipDialog;
    Dialog exitDialog;

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    SelectListener listener;

    /**
     * Opens the low-balance dialog only if none is showing, so repeated taps don't stack dialogs.
     */
    private void showCancelDialog() {
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = DialogHelper.showBalanceNotEnoughDialog(context, new OpenIntentClickListener(this), new ActionClickListener2(this));
        }
    }

    /**
     * Undoes the constructor's registrations: cancels queued image loads, unregisters the handler,
     * clears the tag rows and detaches the prop listener.
     */
    public void release() {
        if (imageLoader != null) {
            imageLoader.cancelAll();
        }

        if (handler != null) {
            MessageCenter.getInstance().removeHandler(handler);
        }
        if (hotPlayList != null) {
            hotPlayList.removeAllViews();
            hotPlayList = null;
        }

        if (propAdapter != null) {
            propAdapter.setListener(null);
        }
    }

    private void loadImage(final ImageView view, String imageUrl) {
        // The view is tagged with its URL before loading starts, and the container is queued so
        // release() can cancel it.
        view.setTag(imageUrl);
        ImageLoader2.ImageContainer headContainer = ImageLoader.getInstance().load(imageUrl, new ImageViewLoadListener(this, view), true, false);
        imageLoader.add(headContainer);
    }

    /**
     * Returns true as soon as any input row other than protagonist holds text, e.g. a prefilled
     * protagonist alone gives false.
     */
    public boolean hasInput() {
        int size = inputLayout.getChildCount();
        if (size == 0) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            InputEditItemView itemView = (InputEditItemView) inputLayout.getChildAt(i);
            if (itemView.getContent() != null && !itemView.getContent().equals("protagonist") && itemView.editText.getText().toString().length() > 0) {
                return true;
            }
        }
        return false;
    }

    //排序规则
    public void setSortMode(int mode) {
        // Negative modes are ignored. Mode 0 sets 3 columns and mode 1 sets 2; any other
        // non-negative mode is stored but keeps the current column count.
        if (mode >= 0) {
            sortMode = mode;
            if (sortMode == 0) {
                columnCount = 3;
            } else if (sortMode == 1) {
                columnCount = 2;
            }
        }
    }

    /**
     * The default of 3 matches sort mode 0.
     */
    int columnCount = 3;
    int pendingIndex = -1;
    int scrollOffset = 0;


}
