/*
 * Builds the order confirmation panel from a star profile, a skill and an order, and fills every
 * field once in the constructor. The star supplies the avatar and name. The order's page
 * parameters supply the description and message, and the order itself gives the clothes picture
 * and the fee. For skills with sort type 2, the message row is hidden and the description is
 * rebuilt from the skill option that matches the order's sub category. Images load asynchronously;
 * cancelImageLoad stops them.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.bean2.PageParam;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.imageload.ImageLoader;
import com.dorvimex.yueding.imageload.ImageLoader2;

import java.util.List;

public class OrderSureView extends RelativeLayout {
    private View rootView;
    private ImageView photoView;
    private TextView descView;
    private TextView starNameView;
    private RelativeLayout cntLayout;
    private TextView cntText;
    private TextView propText;
    private ImageView propImage;
    private TextView feeView;

    private Context context;
    private LayoutInflater inflater;
    private UserProfile star;
    private StarSkill skill;
    private BookOrder order;
    /**
     * Holds the handles of the avatar and clothes picture loads so that cancelImageLoad can stop
     * both.
     */
    private ImageLoader2.ImageRequestQueue imageRequest = new ImageLoader2.ImageRequestQueue();

    public OrderSureView(Context context, UserProfile star, StarSkill skill, BookOrder order){
        super(context);
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.star = star;
        this.skill = skill;
        this.order = order;
        bindViews();
    }

    private void bindViews(){
        // Inflating with this as the root attaches the layout directly to this RelativeLayout.
        rootView = inflater.inflate(R.layout.order_info_sure_view, this);
        photoView = (ImageView) rootView.findViewById(R.id.order_sure_photo);
        descView = (TextView) rootView.findViewById(R.id.order_sure_desc);
        starNameView = (TextView) rootView.findViewById(R.id.order_sure_star_name);
        cntLayout = (RelativeLayout) rootView.findViewById(R.id.order_sure_cnt);
        cntText = (TextView) rootView.findViewById(R.id.order_sure_cnt_txt);
        propText = (TextView) rootView.findViewById(R.id.order_sure_prop_txt);
        propImage = (ImageView) rootView.findViewById(R.id.order_sure_prop_img);
        feeView = (TextView) rootView.findViewById(R.id.order_sure_fee);

        if (star != null){
            loadImage(photoView, star.getAvatarUrl(), R.drawable.default_photo);
            // Shows the main actor label, a full-width colon and the star's name.
            starNameView.setText(context.getString(R.string.main_actor) + "：" + star.getName());
        }

        // Everything below, fee and clothes picture included, is filled only when the order and
        // its parameter list exist. Otherwise those views keep their layout defaults.
        if (order != null && order.getPageProsList() != null){
            List<PageParam> paramList = order.getPageProsList();
            int count = paramList.size();
            PageParam item;
            for (int i = 0; i < count; i++) {
                item = paramList.get(i);
                // Parameters are matched by name. With skill "Dance" and protagonist value "Tom",
                // the description becomes "#Dance#", the send text, a space and "Tom"; with an
                // empty or null value it is just "#Dance#". A repeated parameter name overwrites
                // the earlier text.
                if ("protagonist".equals(item.getParamName())){
                    if (skill != null){
                        if ("".equals(item.getValue()) || item.getValue() == null){
                            descView.setText("#" + skill.getName() +"#");
                        }else{
                            descView.setText("#" + skill.getName() + "#" + context.getString(R.string.send) + " " + item.getValue());
                        }
                    }
                } else if ("comment".equals(item.getParamName())){ //留言
                    // An empty or missing message hides the whole message row rather than showing
                    // an empty box.
                    if (item.getValue() == null || "".equals(item.getValue())){
                        cntLayout.setVisibility(GONE);
                    }else{
                        cntText.setText(item.getValue());
                    }
                }
            }

            // Without a clothes picture, both its label and its image are hidden; otherwise the
            // picture loads with the loading placeholder.
            if (order.getClothesCategoryPic() == null || "".equals(order.getClothesCategoryPic())){
                propText.setVisibility(GONE);
                propImage.setVisibility(GONE);
            }else{
                loadImage(propImage, order.getClothesCategoryPic(), R.drawable.img_loading_before);
            }

            // The fee number is followed by the gold coin text; for example, 30 becomes "30" plus
            // that string.
            feeView.setText(order.getFee() + context.getString(R.string.gold_coin));

            // This runs after the parameter loop. For sort type 2 it hides the message row and
            // replaces the description with "#skill#option", using the first option whose id
            // equals the order's sub category id. If no option matches, the protagonist text
            // stays.
            if (skill != null && skill.getSortType() == 2){
                cntLayout.setVisibility(GONE);
                if (skill.getSort() != null){
                    count = skill.getSort().size();
                    for (int i = 0; i < count; i++) {
                        if (((StarSkill.SkillOption) skill.getSort().get(i)).getId() == order.getSubCategoryId()){
                            descView.setText("#" + skill.getName() + "#" + ((StarSkill.SkillOption) skill.getSort().get(i)).getName());
                            break;
                        }
                    }
                }

            }
        }
    }

    /**
     * Tags the view with its URL and queues the handle so the load can be cancelled.
     */
    private void loadImage(ImageView imageView, String url, int defaultResId) {
        imageView.setTag(url);
        ImageLoader2.ImageContainer container = ImageLoader.getInstance().load(url, new ImageLoadCallback2(this, imageView, defaultResId),true, false);
        imageRequest.add(container);
    }

    //Cancel image load task
    public void cancelImageLoad() {
        // Nulling the queue after cancelling makes a second call do nothing.
        if (null != imageRequest) {
            imageRequest.cancelAll();
            imageRequest = null;
        }
    }
}
