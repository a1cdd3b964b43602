/*
 * Binds the items of a purchase refund cart to list rows, and each row can change its item's
 * quantity or price. getView fills a row from the item at that position and attaches new MyOnClick
 * handlers that hold that item and row. The minus image, plus image and amount text lead to
 * subCount, addCount and changeCount. After a change, each of these reports the cart's total count
 * and money to the OnGoodsChangeListener. An item whose quantity reaches zero is removed from the
 * adapter's list, and the list is refreshed.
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

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.EditAmountDialog;

import java.util.List;

public class RefundPurchaseShoppingCartAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Taken once from the cart in the constructor; items whose quantity reaches zero are removed
     * from this list.
     */
    private List<V_ProductSkuOnSale> mList;

    private OnGoodsChangeListener mOnGoodsChangeListener;

    /**
     * The totals sent to the listener after each change come from getTotalCount and getTotalMoney
     * on this cart; they are not summed from mList here.
     */
    private RefundPurchaseShoppingCart shoppingCart;

    public RefundPurchaseShoppingCartAdapter(Context context, RefundPurchaseShoppingCart purchaseShoppingCart, OnGoodsChangeListener onGoodsChangeListener) {
        this.shoppingCart = purchaseShoppingCart;
        this.mList = purchaseShoppingCart.getShoppingCartItemList();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mOnGoodsChangeListener = onGoodsChangeListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view shows nothing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when a zero-quantity item is removed.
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

        final V_ProductSkuOnSale shoppingCartItem = mList.get(position);

        final String txtName = shoppingCartItem.getProductSku_Name();
        String txtAmount = NumUtil.getNumString(shoppingCartItem.getQuantiy());
        String txtPrice = NumUtil.getNumString(shoppingCartItem.getPricePromotional());
        String picture = shoppingCartItem.getProductSku_Image();

        holder.txtName.setText(txtName);
        holder.txtPrice.setText(txtPrice);
        holder.txtAmount.setText(txtAmount);
        // New listeners are created on each bind because a recycled row would otherwise still act
        // on the item it showed before.
        holder.imgSub.setOnClickListener(new MyOnClick(shoppingCartItem, holder));
        holder.imgAdd.setOnClickListener(new MyOnClick(shoppingCartItem, holder));
        holder.txtAmount.setOnClickListener(new MyOnClick(shoppingCartItem, holder));

        // TextUtils.isEmpty treats null and empty alike, and both fall back to the default goods
        // drawable; this branch also stops a recycled row from keeping the previous item's
        // picture.
        if (!TextUtils.isEmpty(picture)) {
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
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

    public void setOnGoodsChangeListener(OnGoodsChangeListener onGoodsChangeListener) {
        this.mOnGoodsChangeListener = onGoodsChangeListener;
    }

    // when the goods count or price changes , we need to change the price.
    public interface OnGoodsChangeListener {
        /**
         * totalAmount receives the cart's total count and totalPrice its total money, both read
         * after the item has changed.
         */
        void onGoodsChange(double totalAmount, double totalPrice);
    }

    /**
     * Holds the item and holder from the last bind of the row and dispatches on the clicked view's
     * id; all three row controls share this class.
     */
    private class MyOnClick implements View.OnClickListener {
        private V_ProductSkuOnSale item = null;
        private ViewHolder holder = null;

        public MyOnClick(V_ProductSkuOnSale shoppingCartItem, ViewHolder holder) {
            super();
            this.item = shoppingCartItem;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cart_item_imgSub:
                    subCount(holder, item);
                    break;
                case R.id.cart_item_imgAdd:
                    // Only the add path is wrapped: if increaseCount throws, the listener is not
                    // called, the amount text is not updated, and the message is shown as a short
                    // toast.
                    try {
                        addCount(holder, item);
                    } catch (Exception e) {
                        ToastUtil.toastShort(mContext, e.getMessage());
                    }
                    break;
                case R.id.cart_item_txtAmount:
                    changeCount(item);
                    break;
            }
        }
    }

    /**
     * Opens EditAmountDialog for one item. The context must be a FragmentActivity because its
     * support fragment manager shows the dialog; otherwise the cast throws ClassCastException.
     */
    private void changeCount(final V_ProductSkuOnSale shoppingCartItem) {
        EditAmountDialog editAmountDialog = new EditAmountDialog();
        editAmountDialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {
            @Override
            public void onPriceChange(double newPrice) {
                // The new price is stored and the totals reported only when a listener is set. A
                // failure shows its message as a toast and skips the report, and the list
                // refreshes in every case.
                if (mOnGoodsChangeListener != null) {
                    try {
                        shoppingCartItem.setPricePromotional(newPrice, BusinessType.REFUND_BILL);

                        mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                    } catch (Exception e) {
                        ToastUtil.toastShort(mContext, e.getMessage());
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onCountChange(double newAmount) {
                if (mOnGoodsChangeListener != null) {
                    try {
                        shoppingCartItem.setQuantiy(newAmount,BusinessType.REFUND_BILL);

                        mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
                    } catch (Exception e) {
                        ToastUtil.toastShort(mContext, e.getMessage());
                    }
                }

                // A zero amount removes the item even when no listener is set. For example, with
                // three items, entering 0 on the second leaves getCount at 2 after the refresh.
                if (newAmount == 0) {
                    mList.remove(shoppingCartItem);
                }

                notifyDataSetChanged();
            }
        });
        editAmountDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "EditAmountDialog");
    }

    /**
     * Raises the quantity for a refund bill and reports the new cart totals. It then updates only
     * this row's amount text rather than refreshing the whole list. An exception from
     * increaseCount leaves this method before anything is reported.
     */
    private void addCount(ViewHolder holder, V_ProductSkuOnSale shoppingCartItem) throws Exception {
        shoppingCartItem.increaseCount(BusinessType.REFUND_BILL);

        if (mOnGoodsChangeListener != null) {
            mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
        }

        holder.txtAmount.setText(NumUtil.getNumString(shoppingCartItem.getQuantiy()));
    }

    /**
     * Lowers the quantity with no business type and reports the totals. At zero, the item leaves
     * mList and the list is refreshed. The amount text is written to this holder afterwards.
     */
    private void subCount(ViewHolder holder, V_ProductSkuOnSale shoppingCartItem) {
        shoppingCartItem.reduceCount();

        if (mOnGoodsChangeListener != null) {
            mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
        }

        if (shoppingCartItem.getQuantiy() == 0) {
            mList.remove(shoppingCartItem);
            // A full refresh is needed only on removal, because the other rows keep their
            // positions otherwise.
            notifyDataSetChanged();
        }

        holder.txtAmount.setText(NumUtil.getNumString(shoppingCartItem.getQuantiy()));
    }

}
