/*
 * Binds A7Bean.PsychicsBean items into list rows. Each row shows the title and the publish date,
 * plus a thumbnail only when the item carries a usable image path.
 */
package com.zaldevia.zendaoren.myapp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.zaldevia.zendaoren.R;
import com.zaldevia.zendaoren.myapp.bean.A7Bean;
import com.zaldevia.zendaoren.myapp.customview.GlideApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsDeAdapter7 extends BaseQuickAdapter<A7Bean.PsychicsBean,BaseViewHolder> {
    public NewsDeAdapter7(int layoutResId, @Nullable List<A7Bean.PsychicsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, A7Bean.PsychicsBean item) {
        // Both branches set the visibility, so a recycled row never keeps the previous item's
        // state. A null path, an empty path and the literal "null" all mean no image.
        if (item.getImg() != null && !item.getImg().equals("")&&!item.getImg().equals("null")){
            helper.getView(R.id.iv_item_newsde).setVisibility(View.VISIBLE);
            // The site origin is prefixed to the relative path, for example "/a.jpg" becomes the
            // origin plus "/a.jpg". The placeholder shows until the image is loaded.
            GlideApp.with(mContext).load("https://www.fortune.example" + item.getImg()).placeholder(R.drawable.zhanwei).into((ImageView) helper.getView(R.id.iv_item_newsde));
        } else {
            helper.getView(R.id.iv_item_newsde).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_item_newsde_title,item.getTitle())
                .setText(R.id.tv_item_newsde_date,item.getPubDate());
    }
}
