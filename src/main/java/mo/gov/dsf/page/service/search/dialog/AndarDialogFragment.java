/*
 * Shows a centred dialog listing Andar entries and reports the tapped one to a listener. start
 * serialises the list to JSON in the arguments, getBundleData rebuilds it into the andars field,
 * and initView binds it to a RecyclerView with a divider between rows. A tap calls the listener
 * and then dismisses the dialog.
 */
package mo.gov.dsf.page.service.search.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter;
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder;
import mo.gov.dsf.dialog.BaseDialogFragment;
import mo.gov.dsf.room.data.Andar;

public class AndarDialogFragment extends BaseDialogFragment {

    public RecyclerView recyclerView;
    public CustomRecyclerAdapter adapter;
    public List andars = new ArrayList<>();
    public OnAndarClickListener listener;

    /**
     * 弹窗启动公共方法
     *
     * @param tag      弹窗的TAG
     * @param activity FragmentActivity的实例
     * @param listener 弹窗的点击监听
     */
    public static void start(String tag, AppCompatActivity activity, List<Andar> data, OnAndarClickListener listener) {
        AndarDialogFragment dialogFragment = new AndarDialogFragment();

        if (listener != null) {
            dialogFragment.setOnItemListenner(listener);
        }

        Bundle bundle = new Bundle();
        // The list travels as a Gson JSON string under the DATA key, read back by getBundleData;
        // the listener is held in a field instead.
        bundle.putString("DATA", new Gson().toJson(data));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void getBundleData(Bundle arguments) {
        // Clearing first stops entries doubling if arguments are read again; a missing DATA string
        // leaves the list empty.
        andars.clear();
        String data = arguments.getString("DATA");
        if (data != null) {
            andars.addAll((Collection) new Gson().fromJson(data, new TypeToken<List<Andar>>() {
            }.getType()));
        }
    }


    @Override
    public int initContentView() {
        return R.layout.dialog_andar_layout;
    }

    @Override
    public int initStyle() {
        return 0;
    }

    @Override
    public int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        adapter = new CustomRecyclerAdapter<Andar>(getContext(), R.layout.item_andar, andars) {
            @Override
            public void convert(RecyclerViewHolder helper, int position, Andar andar) {
                helper.setText(R.id.tv_content, andar.andardesc);
            }
        };
        // The click handler is only attached when a listener is already set, so setOnItemListenner
        // must be called before initView for taps to do anything.
        if (listener != null) {
            adapter.setOnItemClickListener(new CustomRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerViewHolder holder, int p) {
                    listener.onClickItem((Andar) adapter.getItem(p));
                    dismiss();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(adapter);
        // Scrolls to the middle row when there are at least two rows: 5 rows give size 4 and
        // position 2, 2 rows give position 0, and 0 or 1 rows skip the scroll.
        int size = andars.size() - 1;
        if (size > 0) {
            recyclerView.scrollToPosition(size / 2);
        }

    }

    public void setOnItemListenner(OnAndarClickListener listener) {
        this.listener = listener;
    }

    public interface OnAndarClickListener {
        void onClickItem(Andar data);
    }
}
