/*
 * Shows WithdrawBean rows in the item_withdraw layout: the withdrawal method, its status, the
 * creation time and the amount. Each holder binds its four text views by id, and bind fills them
 * from the item at its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.BaseAdapter;
import com.zenravio.huasuanhaoche.entity.WithdrawBean;

public class WithdrawAdapter extends BaseAdapter<WithdrawBean> {

  public WithdrawAdapter(@NonNull Context context) {
    super(context);
  }

  @NonNull
  @Override
  public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new WithdrawViewHolder();
  }


  final class WithdrawViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_time)
    TextView tv_time;

    WithdrawViewHolder() {
      super(R.layout.item_withdraw);
    }

    @Override
    public void bind(int position) {
      WithdrawBean bean = getItem(position);

      // Only type 1 selects the first label; every other value, 0 included, shows the bank-card
      // withdrawal label.
      if (bean.getType() == 1) {
        tv_type.setText("支付宝提现");
      } else {
        tv_type.setText("银行卡提现");
      }

      // Statuses 1 to 3 each set a label; any other value sets no status text.
      if (bean.getStatus() == 1) {
        tv_status.setText("审核中");
      } else if (bean.getStatus() == 2) {
        tv_status.setText("提现成功");
      } else if (bean.getStatus() == 3) {
        tv_status.setText("提现失败");
      }

      tv_time.setText(bean.getCreated_at());

      // The amount always gets a plus sign in front, e.g. 100 shows as +100.
      tv_price.setText("+" + bean.getAmount());


    }
  }
}
