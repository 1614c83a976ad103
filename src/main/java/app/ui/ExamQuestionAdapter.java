/*
 * Builds one row per topic for ExamListActivity, drawing an "N. title" label with the shared
 * ImageKeyboard and a checkbox tied to the activity's selection set.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

import app.model.Topic;

import app.ui3.ImageKeyboard;

public class ExamQuestionAdapter extends ArrayAdapter {
	private List items;
	private ExamListActivity activity;
  private ImageKeyboard labelHelper;

  public ExamQuestionAdapter(ExamListActivity activity, int id, List items, ImageKeyboard helper) {
    super(activity, id, items);
    this.activity = activity;
    this.items = items;
    labelHelper = helper;
  }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A fresh row is inflated on every call, so each row gets its own label and click listener.
    View v = inflater.inflate(R.layout.examlistitem, null);
		final Topic topic = (Topic) items.get(position);
		CheckBox selectCheckBox = (CheckBox) v.findViewById(R.id.checkBox);
    LinearLayout conceptLayout = (LinearLayout)v.findViewById(R.id.conceptImageLayout);
    labelHelper.populateLayout(conceptLayout, "" + (position + 1) + ". " + topic.getTitle(), null);

		// The checkbox state comes from the activity's set rather than the row view, so rebuilt
		// lists stay in step with the selection.
		if (activity.isSelected(topic.getId())) selectCheckBox.setChecked(true);
		else selectCheckBox.setChecked(false);
    selectCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This updates only the activity's set; the checkbox already shows its own new
				// state.
				activity.toggleSelection(topic.getId());
      }
    });
		return v;
  }
}
