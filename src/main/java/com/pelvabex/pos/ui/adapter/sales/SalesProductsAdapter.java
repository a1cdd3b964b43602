/*
 * Binds a list of on-sale product SKUs to swipeable rows, each a SlideView wrapping the goods_item
 * layout, showing picture, name, price, a quantity label and value, and a low-stock alarm icon.
 * The quantity shown depends on the user setting's order display code, falling back to
 * businessType; the price depends on businessType alone. Row views are remembered per position,
 * and the adapter listens to every row's slide so that opening one row collapses the row opened
 * before it. Delete and edit taps on a row are forwarded, with that row's data item, to an
 * optional OnGroupListener.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.define.Order_Code;
import com.misatec.cs.ui.entity.Order;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.ui.widget.SlideView;

import java.util.List;

/**
 * 货品列表
 */
public class SalesProductsAdapter extends BaseAdapter implements SlideView.OnSlideListener {

    /**
     * Used only to construct new SlideView rows; inflation uses the application context instead.
     */
    private Context mContext;

    /**
     * The constructor reads its size, so the list passed in must be non-null.
     */
    private List<V_ProductSkuOnSale> mList;

    /**
     * Holds the row view last bound at each position and is sized from the list, so refresh() must
     * run whenever the list's size changes.
     */
    private SlideView[] mListSlideView;

    /**
     * Stays null until setOnGroupListener is called, and then the delete and edit taps do nothing.
     */
    private OnGroupListener mOnSlideListener;

    // 上次展开的slideView
    private SlideView mLastSlideViewWithStatusOn;

    private LayoutInflater mInflater;
    
    /**
     * Chooses the price column and, when no setting exists or the display code is unrecognised,
     * the quantity column as well.
     */
    private BusinessType businessType;

    /**
     * 构造
     * 
     * @param mContext
     */
    public SalesProductsAdapter(Context mContext, List<V_ProductSkuOnSale> mList,BusinessType businessType) {
        this.mContext = mContext;
        this.businessType = businessType;
        this.mList = mList;
        mListSlideView = new SlideView[mList.size()];
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }


    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception here.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row view bound at that position, not the product; the slot is null until
        // getView has run for it.
        return mListSlideView[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Every row this adapter creates is a SlideView, so a recycled convertView can be cast
        // directly.
        SlideView slideView = (SlideView) convertView;

        ViewHolder holder;
        if (slideView == null) {
            // It is inflated without a parent, so layout params are set by hand to make the row
            // fill the list's width.
            View itemView = mInflater.inflate(R.layout.goods_item, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
            slideView = new SlideView(mContext);
            slideView.setContentView(itemView);

            // 初始化viewHolder
            holder = new ViewHolder(slideView);

            // Registering the adapter on each new row lets onSlide track which row is open.
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);

        } else {
            // Reuses the holder stored in the tag so the view lookups run only once per row view.
            holder = (ViewHolder) slideView.getTag();
        }

        mListSlideView[position] = slideView;
        // A recycled row may still be slid open from its earlier position, so it is collapsed
        // before rebinding.
        mListSlideView[position].shrink();

        V_ProductSkuOnSale productsItem = mList.get(position);
        
        //判断是否显示报警
        if(UserManager.getInstance().getSetting() != null && UserManager.getInstance().getSetting().getStockQtyAlert() >= productsItem.getOnhand_Quantity()){
            // The alarm shows when on-hand stock is at or below the alert setting: with an alert
            // of 5, on-hand 5 shows it and on-hand 6 hides it. With no setting it is always
            // hidden.
            holder.imgAlarm.setVisibility(View.VISIBLE);
        }else{
            holder.imgAlarm.setVisibility(View.GONE);
        }
        
        //加载图片
        String picture = productsItem.getProductSku_Image();
        // The default goods drawable is passed for rows that have no usable image.
        ImgUtil.showImg(holder.imgPic, picture,
                R.drawable.ic_goods_default,3);
        
        //显示标题
        holder.txtName.setText(productsItem.getProductSku_Name());

        //显示库存、零售量、批发量
        String txtPrice = "";
        // These start empty and stay empty when no branch below matches the business type.
        String txtTagAmount = "";
        String txtAmount = "";
        
        if(UserManager.getInstance().getSetting() != null){
            Order salseOrder = UserManager.getInstance().getSetting().getSalseOrder();
            Order_Code showAmout = salseOrder.getShowAmout();
            // The configured display code decides the quantity label and value regardless of the
            // business type.
            switch (showAmout) {
                case Onhand_Quantity:
                    txtTagAmount = ResUtil.getString(R.string.storage_amout);
                    txtAmount = NumUtil.getNumString(productsItem.getOnhand_Quantity());
                    break;
                case Qty_Retail:
                    txtTagAmount = ResUtil.getString(R.string.qty_retail);
                    txtAmount = NumUtil.getNumString(productsItem.getQty_Retail());
                    break;
                case Qty_Wholesale:
                    txtTagAmount = ResUtil.getString(R.string.qty_wholesale);
                    txtAmount =  NumUtil.getNumString(productsItem.getQty_Wholesale());
                    break;
                default:
                    // For any other code the business type decides: SALL shows retail quantity,
                    // WHOLE_SALL shows wholesale quantity, and any other type leaves both texts
                    // empty.
                    if (businessType == BusinessType.SALL) {
                        txtTagAmount = ResUtil.getString(R.string.qty_retail);
                        txtAmount = NumUtil.getNumString(productsItem.getQty_Retail());
                    }else if(businessType == BusinessType.WHOLE_SALL){
                        txtTagAmount = ResUtil.getString(R.string.qty_wholesale);
                        txtAmount =  NumUtil.getNumString(productsItem.getQty_Wholesale());
                    }
                    break;
            }
            // With a setting present, every type except SALL, including REFUND_PURCHASE, shows the
            // wholesale price.
            if (businessType == BusinessType.SALL) {
                txtPrice = NumUtil.getNumString(productsItem.getRetail_Price());
            } else {
              txtPrice = NumUtil.getNumString(productsItem.getWholeSale_Price());
            }
        }else {
            if (businessType == BusinessType.SALL) {
                txtTagAmount = ResUtil.getString(R.string.qty_retail);
                txtAmount = NumUtil.getNumString(productsItem.getQty_Retail());
                txtPrice = NumUtil.getNumString(productsItem.getRetail_Price());
            }else if(businessType == BusinessType.WHOLE_SALL){
                txtTagAmount = ResUtil.getString(R.string.qty_wholesale);
                txtAmount =  NumUtil.getNumString(productsItem.getQty_Wholesale());
                txtPrice = NumUtil.getNumString(productsItem.getWholeSale_Price());
            }else if (businessType == BusinessType.REFUND_PURCHASE) {
                txtTagAmount = ResUtil.getString(R.string.storage_amout);
                txtAmount =  NumUtil.getNumString(productsItem.getQty_Order());
                txtPrice = NumUtil.getNumString(productsItem.getPurchase_Price());
            }
            
        }
        
        // All three texts are set on every bind, even when empty, so a recycled row never keeps
        // the previous product's values.
        holder.txtPrice.setText(txtPrice);    
        holder.txtTagAmount.setText(txtTagAmount);  
        holder.txtAmount.setText(txtAmount);
        
        // New listeners are attached on each bind so they capture the current position. The
        // product is read from mList at tap time.
        holder.holderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(mList.get(position));
                }
            }
        });
        
        holder.holderEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onEdit(mList.get(position));
                }
            }
        });

        return slideView;

    }

    /**
     * 重新载入
     */
    public void refresh() {
        // Reallocates the per-position array to the current list size before redrawing, which
        // drops all stored row references.
        mListSlideView = new SlideView[mList.size()];
        notifyDataSetChanged();
    }

    @Override
    public void onSlide(View view, int status) {

        // Any slide on a different row collapses the previously opened one, so at most one row
        // stays open.
        if (mLastSlideViewWithStatusOn != null && mLastSlideViewWithStatusOn != view) {
            mLastSlideViewWithStatusOn.shrink();
        }

        // 2: 已展开
        if (status == 2) {
            // Only an expanded status replaces the remembered row.
            mLastSlideViewWithStatusOn = (SlideView) view;
        }
    }

    /**
     * Listener
     */
    public interface OnGroupListener {

        /**
         * 删除
         * 
         * @param products
         */
        void onDelete(V_ProductSkuOnSale products);

        /**
         * 编辑
         * 
         * @param products
         */
        void onEdit(V_ProductSkuOnSale products);
    }

    /**
     * 设置监听
     * 
     * @param mOnSlideListener
     */
    public void setOnGroupListener(OnGroupListener mOnSlideListener) {
        // Replaces any earlier listener; passing null disables the delete and edit callbacks.
        this.mOnSlideListener = mOnSlideListener;
    }

    /**
     * 容器
     */
    private class ViewHolder {

        private ImageView imgPic;
        
        private ImageView imgAlarm;

        private TextView txtName;

        private TextView txtPrice;

        private TextView txtTagAmount;

        private TextView txtAmount;
        
        private ViewGroup holderDelete;

        private ViewGroup holderEdit;

        /**
         * Looks up through the SlideView, so it finds both the goods_item fields and the delete
         * and edit containers.
         */
        public ViewHolder(View convertView) {
            imgPic = (ImageView) convertView.findViewById(R.id.goods_item_imgPic);
            imgAlarm = (ImageView) convertView.findViewById(R.id.goods_item_imgAlarm);
            txtName = (TextView) convertView
                    .findViewById(R.id.goods_item_txtName);
            txtPrice = (TextView) convertView
                    .findViewById(R.id.goods_item_txtPrice);
            txtTagAmount = (TextView) convertView
                    .findViewById(R.id.goods_item_txtTagAmount);
            txtAmount = (TextView) convertView
                    .findViewById(R.id.goods_item_txtAmount);
            holderDelete = (ViewGroup) convertView.findViewById(R.id.view_slide_relDelete);
            holderEdit = (ViewGroup) convertView
                    .findViewById(R.id.view_slide_relEdit);
        }
    }

}
