/*
 * Shows the quotes of one stage in a two-column staggered grid. initBaseView reads the stage name
 * from the "name" argument, sets up the list with a DocAdapter, then loads that stage's items from
 * EducationDocs.itemsForStage. Taps on row icons reach the listener given to setListener, through
 * FragmentDocListener.
 */
package com.raldator.educationofficialdoc.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EducationDocFragment extends BFYBaseFragment {
    /**
     * This default matches no case in itemsForStage, so without arguments only the watermark item
     * is listed.
     */
    public String stageName = "童年区";
    public RecyclerView docList;
    public DocAdapter adapter;
    public List<DocItem> items = new ArrayList<>();
    public DocItemListener listener;

    public void setListener(DocItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_education_official_doc2;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // Looks up the list in this fragment's own view, so stage fragments shown together each
        // fill their own list.
        docList = requireView().findViewById(R.id.rv_edu_official_doc2);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A bundle without "name" gives null here, and the string switch in itemsForStage then
            // throws NullPointerException.
            stageName = arguments.getString("name");
        }
        if (isAdded()) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            docList.setLayoutManager(layoutManager);
            adapter = new DocAdapter(requireContext(), items, new FragmentDocListener(this));
            docList.setAdapter(adapter);
        }
        items = EducationDocs.itemsForStage(stageName);
        adapter.setItems(items);
    }

    public void scrollToTop() {
        if (!isAdded()) return;
        docList.scrollToPosition(0);
    }

}
