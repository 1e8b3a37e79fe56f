/*
 * Binds Address rows into address_lv_item: name, street, a default mark shown only when
 * defaultFlag is "Y", and the full address on one line. The source string decides which row
 * control is shown. "SettingActivity" shows a delete button wired to DeleteAddressClickListener,
 * while "OrderProgressActivity" and "DiscountOrderActivity" show a choose checkbox. prizeInfo is
 * package-visible so the delete flow can pass it to DeleteAddressTask.
 */
package com.pridalor.yyt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridalor.shop.R;
import com.pridalor.yyt.base.BaseListAdapter;
import com.pridalor.yyt.base.ViewHolder;
import com.pridalor.yyt.entity.Address;
import com.pridalor.yyt.entity.UserProfile;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: 收货地址列表适配器
 * <p>
 *
 */
public class AddressListAdapter extends BaseListAdapter<Address> {
    
    /**选中项目 */
    private Address selected;
    
    /**中奖信息 */
    UserProfile prizeInfo;
    
    /**调用来源 Activity */
    private String source;
    
    /**
     * Creates a new instance of {@link AddressListAdapter}.
     */
    public AddressListAdapter(Context context, UserProfile prizeInfo, ArrayList<Address> items, String source) {
        
        // source picks which row controls are shown in convert.
        super(context, items, R.layout.address_lv_item);
        this.prizeInfo = prizeInfo;
        this.source = source;
    }
    
    public void setSelected(Address id){
        this.selected = id;
    }

    @Override
    public void convert(ViewHolder helper, View view, int p, Address item) {
        
        helper.setText(R.id.tv_name, item.getName());
        TextView markView = (TextView) helper.getView(R.id.mark);
        TextView titleView = (TextView) helper.getView(R.id.street);
        // A null or empty street becomes "", so the TextView never shows the text "null".
        titleView.setText(StringUtils.isNotEmpty(item.getStreet()) ? item.getStreet() : "");
        
        if("Y".equals(item.getDefaultFlag())){//默认地址
            markView.setVisibility(View.VISIBLE);
        }else{
            markView.setVisibility(View.GONE);
        }
        
        // Parts are joined with single spaces; for example province A, city B, district C and
        // street D give "A B C D".
        helper.setText(R.id.tv_address, item.getProvince() + " " +item.getCity()+ " " + item.getDistrict()+ " " +item.getStreet());
        
        Button deleteBtn = (Button) helper.getView(R.id.delete_address);
        CheckBox chooseCh = (CheckBox) helper.getView(R.id.choose_address_box);
        // For any other source, including null, neither control's visibility is changed, so a
        // recycled row keeps whatever state the previous binding left it in.
        if("SettingActivity".equals(source)){
            deleteBtn.setVisibility(View.VISIBLE);
            chooseCh.setVisibility(View.GONE);
            // A new listener is created on each bind and captures this row's item, so a recycled
            // view deletes the address it currently shows.
            deleteBtn.setOnClickListener(new DeleteAddressClickListener(this, item));
        }else if("OrderProgressActivity".equals(source)){
            deleteBtn.setVisibility(View.GONE);
            chooseCh.setVisibility(View.VISIBLE);
        }else if("DiscountOrderActivity".equals(source)){
            deleteBtn.setVisibility(View.GONE);
            chooseCh.setVisibility(View.VISIBLE);
        }
    }
}
