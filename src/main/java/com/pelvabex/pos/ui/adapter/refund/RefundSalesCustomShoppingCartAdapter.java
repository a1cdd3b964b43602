/*
 * Binds the items of a custom sales refund cart to list rows, each with minus, plus and amount
 * controls. These controls change the bound item and report the cart's total count and money to
 * the OnGoodsChangeListener. The handlers are anonymous listeners created in getView on each bind,
 * and each captures that position's item and row holder. The item calls take no business type, and
 * no exception is caught here. A quantity of zero removes the item from the adapter's list and
 * refreshes it.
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

import com.misatec.cs.biz.refund.sales.custom.RefundSalesCustomShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.EditAmountDialog;

import java.util.List;

public class RefundSalesCustomShoppingCartAdapter extends BaseAdapter {


    private OnGoodsChangeListener mOnGoodsChangeListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private RefundSalesCustomShoppingCart shoppingCart;
    /**
     * Taken once from the cart's sale item list in the constructor; items whose quantity reaches
     * zero are removed from this list.
     */
    private List<V_ProductSkuOnSale> mList;

    public RefundSalesCustomShoppingCartAdapter(Context context, RefundSalesCustomShoppingCart salesShoppingCart, OnGoodsChangeListener onGoodsChangeListener) {

        this.shoppingCart = salesShoppingCart;
        // The cart field is set first because this line reads the list through it.
        this.mList = shoppingCart.getSaleShoppingCartItemList();
        this.mOnGoodsChangeListener = onGoodsChangeListener;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when an item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the item layout's root element are not
            // applied.
            convertView = mInflater.inflate(R.layout.my_sales_shopping_cart_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final V_ProductSkuOnSale item = mList.get(position);

        final String txtName = item.getProductSku_Name();
        String txtAmount = NumUtil.getNumString(item.getQuantiy());
        String txtPrice = NumUtil.getNumString(item.getPricePromotional());
        String picture = item.getProductSku_Image();

        holder.txtName.setText(txtName);
        holder.txtPrice.setText(txtPrice);
        holder.txtAmount.setText(txtAmount);

        // holder is assigned on both branches above, so it is not effectively final; this final
        // copy lets the anonymous listeners below capture it.
        final ViewHolder holderRef = holder;

        // Each bind attaches new listeners that capture this position's item, so a recycled row
        // acts on the item it now shows.
        holder.imgSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.reduceCount();
                if (mOnGoodsChangeListener != null) {
                    mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                }

                // At zero, the item leaves mList and the whole list refreshes; the amount text
                // below is still written to this holder.
                if (item.getQuantiy() == 0) {
                    mList.remove(item);
                    notifyDataSetChanged();
                }

                holderRef.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));

            }
        });

        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text below shows the quantity read back from the item after increaseCount,
                // not a value counted here.
                item.increaseCount();
                if (mOnGoodsChangeListener != null) {
                    mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                }

                holderRef.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));
            }
        });

        // Opens EditAmountDialog; the context must be a FragmentActivity, or the cast below throws
        // ClassCastException.
        holder.txtAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAmountDialog editAmountDialog = new EditAmountDialog();
                editAmountDialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {
                    @Override
                    public void onPriceChange(double newPrice) {
                        // The price is stored and the totals reported only when a listener is set;
                        // the list refreshes either way.
                        if (mOnGoodsChangeListener != null) {
                            item.setPricePromotional(newPrice);

                            mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onCountChange(double newAmount) {
                        if (mOnGoodsChangeListener != null) {
                            item.setQuantiy(newAmount);

                            mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                        }

                        // A zero amount removes the item even with no listener set. For example,
                        // entering 0 on one of two rows leaves getCount at 1 after the refresh.
                        if (newAmount == 0) {
                            mList.remove(item);
                        }

                        notifyDataSetChanged();
                    }
                });
                editAmountDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "EditAmountDialog");
            }
        });

        // Null or empty image names fall back to the default goods drawable, so a recycled row
        // does not keep the previous item's picture.
        if (!TextUtils.isEmpty(picture)) {
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
    }

    // when the goods count or price changes , we need to change the price.
    public interface OnGoodsChangeListener {
        /**
         * totalAmount receives the cart's total count and totalPrice its total money, both read
         * after the item has changed.
         */
        void onGoodsChange(double totalAmount, double totalPrice);
    }

    public void setOnGoodsChangeListener(OnGoodsChangeListener onGoodsChangeListener) {
        this.mOnGoodsChangeListener = onGoodsChangeListener;
    }

    /**
     * Caches the row's child views; it is stored as the row's tag so a recycled row skips the
     * lookups.
     */
    private class ViewHolder {
        private ImageView imgPic;

        private TextView txtName;

        private TextView txtPrice;

        private TextView txtAmount;

        private ImageView imgSub;

        private ImageView imgAdd;

        public ViewHolder(View convertView) {
            imgPic = (ImageView) convertView.findViewById(R.id.cart_item_imgPic);
            txtName = (TextView) convertView.findViewById(R.id.cart_item_txtGoodsName);
            txtPrice = (TextView) convertView.findViewById(R.id.cart_item_txtPrice);
            txtAmount = (TextView) convertView.findViewById(R.id.cart_item_txtAmount);
            imgSub = (ImageView) convertView.findViewById(R.id.cart_item_imgSub);//subtract
            imgAdd = (ImageView) convertView.findViewById(R.id.cart_item_imgAdd);
        }


    }


}
