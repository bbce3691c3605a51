/*
 * Shows a centered dialog that lists Andar entries and reports the one the user taps. show
 * serializes the list to JSON in the fragment's arguments, and restoreState parses it back into
 * andarList. initViews then builds an adapter over that same list, hooks taps to the listener and
 * scrolls to the middle entry. The listener is kept only on the instance, set through show or
 * setOnAndarSelectedListener.
 */
package mo.gov.dsf.user.dialog;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.base.core.ui.adapter.AdapterViewHolder;
import common.base.core.ui.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.dialog.BaseDialogFragment;
import mo.gov.dsf.user.model.Andar;

public class AndarDialogFragment extends BaseDialogFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public OnAndarSelectedListener listener;
    /**
     * Created once in the constructor and refilled in place, so the adapter built in initViews
     * reads the same list object that restoreState fills.
     */
    public List<Andar> andarList;
    public RecyclerAdapter<Andar> adapter;

    public static void show(String tag, AppCompatActivity activity, List<Andar> data, OnAndarSelectedListener listener) {
        AndarDialogFragment fragment = new AndarDialogFragment();
        if (listener != null) {
            fragment.setOnAndarSelectedListener(listener);
        }
        Bundle args = new Bundle();
        // The list travels through the Bundle as a JSON string under the key DATA, which
        // restoreState reads back.
        String andarStr = new Gson().toJson(data);
        args.putString("DATA", andarStr);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), tag);
    }

    public AndarDialogFragment() {
        andarList = new ArrayList<>();
    }

    @Override
    public void restoreState(Bundle args) {
        // Clearing first keeps a repeated restore from appending a second copy. With no DATA
        // entry, the list stays empty.
        andarList.clear();
        String andarListStr = args.getString("DATA");
        if (andarListStr != null) {
            List<Andar> andarList = new Gson().fromJson(andarListStr, new TypeToken<List<Andar>>() {
            }.getType());
            this.andarList.addAll(andarList);
        }
    }

    @Override
    public void initViews() {
        adapter = new RecyclerAdapter<Andar>(getContext(), R.layout.item_andar, andarList) {
            @Override
            public void convert(AdapterViewHolder helper, int position, Andar item) {
                helper.setText(R.id.tv_content, item.andardesc);
            }
        };
        // Without a listener no click handler is set, so rows only display their text.
        if (listener != null) {
            adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterViewHolder vh, int position) {
                    // The tapped item is passed out before the dialog closes itself.
                    listener.onAndarSelected(adapter.getItem(position));
                    dismiss();
                }
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        int size = andarList.size();
        // Scrolls so the middle entry is shown. With 5 items it goes to index (5-1)/2 = 2, and
        // with 2 items to index 0. With one item or none, nothing scrolls.
        if (size - 1 > 0) {
            recyclerView.scrollToPosition((size - 1) / 2);
        }
    }

    public void setOnAndarSelectedListener(OnAndarSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_andar_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    /**
     * Receives the entry tapped in the list; the dialog dismisses itself right after the call.
     */
    public interface OnAndarSelectedListener {
        void onAndarSelected(Andar andar);
    }
}
