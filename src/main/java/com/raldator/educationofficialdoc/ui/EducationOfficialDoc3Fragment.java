/*
 * Shows the DocItems of one stage title in a two-column vertical staggered grid. initBaseView
 * takes the title from the "name" argument when arguments exist, attaches an adapter wired to a
 * GroupDocListener over this fragment, then loads the stage's items through
 * EducationDocs.itemsForStage and hands them to the adapter.
 */
package com.raldator.educationofficialdoc.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EducationOfficialDoc3Fragment extends BFYBaseFragment {
    public RecyclerView recyclerView;
    public DocAdapter adapter;
    public String title = "\u9752\u6625\u671f";
    public List<DocItem> docs = new ArrayList<>();
    public DocItemListener listener;

    public void setListener(DocItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_education_official_doc3;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        recyclerView = requireView().findViewById(R.id.rv_edu_official_doc3);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Any arguments bundle replaces the default title; a bundle without a "name" key
            // yields null.
            title = bundle.getString("name");
        }
        if (isAdded()) {
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);

            // The adapter starts on the empty initial list; the stage items reach it through
            // setItems below.
            adapter = new DocAdapter(requireContext(), docs, new GroupDocListener(this));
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
