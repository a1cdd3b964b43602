/*
 * Shows Bluetooth devices in list rows, each with its name and a pairing label. Taps on a row's
 * delete area are passed to an OnDeleteDeviceListener. Rows are inflated with the application-wide
 * context and recycled through a ViewHolder kept in the view's tag. The listener is read at tap
 * time, so it can be set after the adapter is attached.
 */
package com.pelvabex.pos.ui.adapter.bluetoothprint;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<BluetoothDevice> mList = new ArrayList<BluetoothDevice>();


    private OnDeleteDeviceListener mDeleteDeviceListener;

    public interface OnDeleteDeviceListener {
        void onDelete(BluetoothDevice device);
    }

    public BluetoothDeviceAdapter(List<BluetoothDevice> list) {
        // Keeps the caller's list rather than a copy, replacing the empty default; a null list
        // makes getCount return zero.
        mList = list;
        // Uses the application context, so callers need not pass an activity or context.
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    public void setDeleteDeviceListener(OnDeleteDeviceListener listener) {
        this.mDeleteDeviceListener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.listitem_lv_bluetooth_pairing, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice item = mList.get(position);

        String deviceName = item.getName();
        // Only BOND_BONDED gets the first label; every other bond state, including bonding in
        // progress, gets the second.
        String statusText = item.getBondState() == BluetoothDevice.BOND_BONDED ? "已配对" : "未配对";
        holder.txtName.setText(deviceName);
        holder.txtStatus.setText(statusText);

        // Set again on each bind so that a recycled row deletes the device at its current
        // position.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteDeviceListener != null) {
                    mDeleteDeviceListener.onDelete(mList.get(position));
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private RelativeLayout relDelete;
        private TextView txtName;
        private TextView txtStatus;

        public ViewHolder(View convertView) {
            txtName = (TextView) convertView.findViewById(R.id.tv_bluetooth_pairing_name);
            txtStatus = (TextView) convertView.findViewById(R.id.tv_bluetooth_pairing_status);
            relDelete = (RelativeLayout) convertView.findViewById(R.id.swipe_item_relDelete);
        }
    }
}
