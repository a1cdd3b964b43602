/*
 * Shows the lines of a custom purchase-refund cart as rows with name, promotional price, quantity
 * and picture, and lets the user change them in place. getView binds each row through a cached
 * ViewHolder and attaches three click handlers. The minus and plus buttons call reduceCount and
 * increaseCount on the row's item. Tapping the quantity opens EditAmountDialog to set a new price
 * or count. After each change the adapter passes the cart's getTotalCount and getTotalMoney to the
 * OnGoodsChangeListener, and items whose quantity reaches zero are removed from the list this
 * adapter reads.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.refund.purchase.custom.RefundPurchaseCustomShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.EditAmountDialog;

import java.util.List;

public class RefundPurchaseCustomShoppingCartAdapter extends BaseAdapter {
    /**
     * Rows shown by the adapter, taken from the cart once in the constructor; the click handlers
     * remove zero-quantity items from this list, so getCount drops with each removal.
     */
    private List<V_ProductSkuOnSale> mList;
    /**
     * Must be a FragmentActivity, because the quantity click casts it to one to reach the support
     * fragment manager for the dialog; any other Context throws ClassCastException on that click.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    private RefundPurchaseCustomShoppingCart shoppingCart;
    /**
     * May be null: every notification checks for null first, and setOnGoodsChangeListener can
     * replace it later.
     */
    private OnGoodsChangeListener mOnGoodsChangeListener;

    public RefundPurchaseCustomShoppingCartAdapter(Context context,RefundPurchaseCustomShoppingCart salesShoppingCart,
                                       OnGoodsChangeListener onGoodsChangeListener) {
        this.shoppingCart = salesShoppingCart;
        this.mList = this.shoppingCart.getShoppingCartItems();
        this.mOnGoodsChangeListener = onGoodsChangeListener;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the ids of later rows shift down by one when an item
        // is removed.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row and its tagged holder when one is given, so findViewById runs only
        // once per inflated view.
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.my_sales_shopping_cart_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final V_ProductSkuOnSale item = (V_ProductSkuOnSale) this.mList
                .get(position);
        String txtName = item.getProductSku_Name();
        String txtAmount = NumUtil.getNumString(item.getQuantiy());
        String txtPrice = NumUtil.getNumString(item.getPricePromotional());
        String picture = item.getProductSku_Image();

        holder.txtName.setText(txtName);
        holder.txtPrice.setText(txtPrice);
        holder.txtAmount.setText(txtAmount);

        // Final copy so the anonymous click handlers below can update this row's quantity text.
        final ViewHolder itemHolder = holder;

        // Handlers are set again on every bind and replace those left by the item this recycled
        // view showed before, so each click acts on the item captured for this position.
        holder.imgSub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                item.reduceCount();

                // The listener hears the totals after the decrement and before a zero-quantity
                // item is dropped from the list.
                if (mOnGoodsChangeListener != null) {
                    mOnGoodsChangeListener.onGoodsChange(
                            shoppingCart.getTotalCount(),
                            shoppingCart.getTotalMoney());
                }
                // Only a quantity of exactly zero removes the item; notifyDataSetChanged then
                // redraws the list without it.
                if (item.getQuantiy() ==0) {
                    mList.remove(item);
                    notifyDataSetChanged();
                }

                itemHolder.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));
            }
        });

        holder.imgAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                item.increaseCount();

                if (mOnGoodsChangeListener != null) {
                    mOnGoodsChangeListener.onGoodsChange(
                            shoppingCart.getTotalCount(),
                            shoppingCart.getTotalMoney());
                }
                itemHolder.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));

            }
        });

        // Tapping the quantity opens a dialog whose callbacks change either the promotional price
        // or the quantity of this item; each callback ends with notifyDataSetChanged so the whole
        // list redraws with the new values.
        holder.txtAmount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditAmountDialog dialog = new EditAmountDialog();
                dialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {

                    @Override
                    public void onPriceChange(double currentPrice) {
                        if (mOnGoodsChangeListener != null) {
                            item.setPricePromotional(currentPrice);
                            mOnGoodsChangeListener.onGoodsChange(
                                    shoppingCart.getTotalCount(),
                                    shoppingCart.getTotalMoney());
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCountChange(double count) {
                        if (mOnGoodsChangeListener != null) {
                            item.setQuantiy(count);
                            mOnGoodsChangeListener.onGoodsChange(
                                    shoppingCart.getTotalCount(),
                                    shoppingCart.getTotalMoney());
                        }
                        // Setting the count to zero in the dialog removes the item, the same as
                        // reducing it to zero with the minus button.
                        if (count == 0) {
                            mList.remove(item);
                        }

                        notifyDataSetChanged();
                    }
                });

                dialog.show(((FragmentActivity) mContext)
                        .getSupportFragmentManager(), "EditAmountDialog");
            }
        });

        // An empty or null image name shows the default goods drawable; setting it explicitly
        // keeps a recycled row from showing the previous item's picture.
        if (!TextUtils.isEmpty(picture)) {
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
    }

    public void setOnGoodsChangeListener(OnGoodsChangeListener listener) {
        this.mOnGoodsChangeListener = listener;
    }

    public interface OnGoodsChangeListener {
        /**
         * Receives the cart's total item count and total money after each change made from a row.
         */
        void onGoodsChange(double goodsCount, double goodsMoney);
    }

    /**
     * Caches the six child views of one row layout, so each bind only sets text, images and
     * listeners.
     */
    private class ViewHolder {
        private ImageView imgPic;
        private TextView txtName;
        private TextView txtPrice;
        private TextView txtAmount;
        private ImageView imgSub;
        private ImageView imgAdd;

        public ViewHolder(View convertView) {
            this.imgPic = (ImageView) convertView
                    .findViewById(R.id.cart_item_imgPic);
            this.txtName = (TextView) convertView
                    .findViewById(R.id.cart_item_txtGoodsName);
            this.txtPrice = (TextView) convertView
                    .findViewById(R.id.cart_item_txtPrice);
            this.txtAmount = (TextView) convertView
                    .findViewById(R.id.cart_item_txtAmount);
            this.imgSub = (ImageView) convertView
                    .findViewById(R.id.cart_item_imgSub);
            this.imgAdd = (ImageView) convertView
                    .findViewById(R.id.cart_item_imgAdd);
        }
    }
}
