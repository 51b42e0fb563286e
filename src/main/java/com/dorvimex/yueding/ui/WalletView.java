/*
 * Shows the wallet: a header with the user's name and gold coin balance above a list of recharge
 * price options. Both come from the main model's cache when present; otherwise ApiManager loads
 * them through WalletUserInfoCallback and RechargeFeeCallback, which hold this view. The Handler
 * passes its messages to PayResultHandler2. WalletAdapter binds one PriceItem per row and attaches
 * a RechargeItemClickListener, and its isFastClick gives a 500 ms double-tap check.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ConfigResponse.PriceItem;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;

import java.util.ArrayList;
import java.util.List;

public class WalletView extends RelativeLayout {

	private LayoutInflater inflater;
	private TextView nameView;

	public WalletView(Context context) {
		this(context, null);
	}

	ListView listView;
	View loadingView;
	TextView balanceView;

	public WalletView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// context is set before the inflater because LayoutInflater.from reads the field; the
		// handler exists before the views are built.
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		initHandler();
		initViews();
	}

	Handler handler;

	private void initHandler() {
		handler = new Handler(new PayResultHandler2(this));
	}

	Context context;

	private void initViews() {
		View parent = inflater.inflate(R.layout.listview, this);
		listView = (ListView) parent.findViewById(R.id.default_listview);
		listView.setBackgroundResource(R.drawable.white_bg);
		loadingView = parent.findViewById(R.id.default_listview_loading);
		// With a null parent, the header's root layout_ attributes from XML are not applied. In
		// the cached-config branch the header is added before setAdapter.
		View headerView = inflater.inflate(R.layout.wallet_view, null);
		nameView = (TextView) headerView.findViewById(R.id.wallet_name_value);
		balanceView = (TextView) headerView
				.findViewById(R.id.wallet_balance_value);
		loadUserInfo();
		listView.addHeaderView(headerView);

		// With config cached, the spinner is hidden and the price list shows at once; otherwise
		// loadStatus is requested with RechargeFeeCallback.
		if (MainApp.getInstance().getMainModel().getConfig() != null) {
			loadingView.setVisibility(View.GONE);
			List<PriceItem> priceItems = MainApp.getInstance().getMainModel()
					.getConfig().getRechargeFeeList();
			WalletAdapter adapter = new WalletAdapter(context, priceItems);
			listView.setAdapter(adapter);
		} else {
			ApiManager.getInstance().loadStatus(new RechargeFeeCallback(this),
					false);
		}
	}

	private void loadUserInfo() {
		// 从缓存读取
		UserProfile userInfo = MainApp.getInstance().getMainModel()
				.getUserInfo();
		if (userInfo != null) {
			bindUserInfo(userInfo);
		} else {
			ApiManager.getInstance().loadCurrentUser(
					new WalletUserInfoCallback(this));
		}
	}

	final void bindUserInfo(UserProfile userInfo) {
		// A null profile leaves the header unchanged. The balance reads as the amount followed by
		// the gold_coin string, for example 120 then the unit.
		if (userInfo != null) {
			nameView.setText(userInfo.getName());
			
			balanceView.setText(userInfo.getAmount() + context.getString(R.string.gold_coin));
		}
	}

	public void refresh() {
	}

	/**
	 * 支付宝充值adapter
	 */
	class WalletAdapter extends BaseAdapter {
		final WalletView walletView = WalletView.this;

		private ArrayList<PriceItem> items;
		private long lastClickTime = 0;

		public WalletAdapter(Context context, List<PriceItem> priceItems) {
			// Overwrites the outer view's context field with the one passed in.
			WalletView.this.context = context;
			// The cast needs an ArrayList; another List type throws ClassCastException. A null
			// list gives a count of 0.
			items = (ArrayList<PriceItem>) priceItems;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for any position outside 0 to count-1, including when there are no
			// items.
			return items == null || position < 0 || position >= getCount() ? null
					: items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Child views are looked up once per newly inflated row and kept in its tag, so
			// recycled rows skip findViewById.
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.alipay_item, null);
				holder.coinView = (TextView) convertView
						.findViewById(R.id.alipay_item_coin_value);
				holder.giveView = (TextView) convertView
						.findViewById(R.id.alipay_item_coin_give);
				holder.moneyView = (TextView) convertView
						.findViewById(R.id.alipay_item_money);
				holder.exchangeView = (TextView) convertView
						.findViewById(R.id.alipay_item_exchange);
				holder.itemView = convertView
						.findViewById(R.id.alipay_item_view);
				convertView.setTag(holder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();
			final PriceItem item = (PriceItem) getItem(position);
			holder.coinView.setText(item.getCoin() + context.getString(R.string.gold_coin));
			// The gift line shows only when the bonus is above 0: 10 gives "额外赠送10" plus the unit.
			// Otherwise it is hidden, so a recycled row keeps no stale gift text.
			if (item.getHandselCoin() > 0) {
				holder.giveView.setVisibility(View.VISIBLE);
				holder.giveView.setText("额外赠送" + item.getHandselCoin() + context.getString(R.string.gold_coin));
			} else {
				holder.giveView.setVisibility(View.GONE);
			}
			holder.moneyView.setText(item.getFee() + context.getString(R.string.rmb_unit));
			// Each bind attaches a new listener holding this row's item, so a recycled row never
			// acts on an earlier item.
			holder.itemView
					.setOnClickListener(new RechargeItemClickListener(this, item));
			return convertView;
		}

		class ViewHolder {
			TextView coinView;
			TextView giveView;
			TextView moneyView;
			TextView exchangeView;
			View itemView;
		}

		public boolean isFastClick() {
			// Returns true when this call is within 500 ms of the previous one. Every call updates
			// the time, fast ones included: calls at t, t+300 and t+900 give false, true and
			// false.
			long time = System.currentTimeMillis();
			long samllestInterval = time - lastClickTime;
			lastClickTime = time;
			return samllestInterval <= 500;
		}
	}
}
