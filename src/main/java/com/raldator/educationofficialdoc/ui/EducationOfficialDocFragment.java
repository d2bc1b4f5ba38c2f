/*
 * Lists the DocItems of one stage title as a two-column vertical staggered grid. initBaseView
 * reads the title from the "name" argument if arguments exist, then wires an adapter holding a
 * HostDocListener for this fragment and fills it with EducationDocs.itemsForStage(title);
 * scrollToTop jumps back to the first item.
 */
package com.raldator.educationofficialdoc.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EducationOfficialDocFragment extends BFYBaseFragment {

    public RecyclerView recyclerView;
    public String title = "\u5e7c\u513f\u671f";
    public List<DocItem> docs = new ArrayList<>();

    public DocAdapter adapter;

    public DocItemListener listener;

    public void setListener(DocItemListener listener){
        this.listener  = listener;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_education_official_doc;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        recyclerView = requireView().findViewById(R.id.rv_edu_official_doc);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A present bundle overrides the default title even without a "name" key, in which
            // case title becomes null.
            title = bundle.getString("name");
        }
        if (isAdded())  {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            // The adapter first receives the empty initial list; the stage items arrive through
            // setItems below.
            adapter = new DocAdapter(requireContext(), docs, new HostDocListener(this));
            recyclerView.setAdapter(adapter);
        }
        docs = EducationDocs.itemsForStage(title);
        adapter.setItems(docs);
    }

    public void scrollToTop() {
        if (!isAdded()) return;
        recyclerView.scrollToPosition(0);
    }
}
