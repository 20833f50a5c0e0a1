package app.ui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Binds one card per entry of challengeNames. The same position in imageUrls belongs to it, and
 * each name must be a key of challenges.
 */
public class ChallengeAdapter extends RecyclerView.Adapter {
	public String[] challengeNames;
	public String[] imageUrls;
	public Map<String, Object> challenges;
	public RecyclerView recyclerView;
	public Context c;
	public boolean changeViewEnabled;
	public Map<String, Object> fortniteMap;
	public int viewType = 0;
	/** Orders the numbered keys of a challenge's rows as numbers: "2" before "10". */
	public static final Comparator<String> BY_NUMBER = Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder());


	// Provide a suitable constructor (depends on the kind of dataset)
	public ChallengeAdapter(String[] challengeNames, String[] imageUrls, Map<String, Object> challenges, Map<String, Object> fortniteMap, int adFrequency) {

		this.challengeNames = challengeNames;
		this.imageUrls = imageUrls;
		this.challenges = challenges;
		this.fortniteMap = fortniteMap;


	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Create a new CardView
		c = parent.getContext();
		CardView cv = (CardView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.challenge_card, parent, false);

		return new ChallengeViewHolder(cv);
	}

	/**
	 * Link up the challenge name with its view in the card
	 */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Grab the card view
		CardView cardView = ((ChallengeViewHolder) holder).cardView;

		// Link up all the variables needed for the card to function
		ImageView imageView = cardView.findViewById(R.id.challenge_image);
		TextView challengeText = cardView.findViewById(R.id.challenge_text);
		final CheckBox parentCheckBox = cardView.findViewById(R.id.parentChallengeCheckbox);
		final LinearLayout challengeHolder = cardView.findViewById(R.id.challenge_holder);
		final RecyclerView normalList = cardView.findViewById(R.id.challenge_list_1);
		final RecyclerView prestigeList = cardView.findViewById(R.id.challenge_list_2);
		final LinearLayout showButton = cardView.findViewById(R.id.showButton);
		final RadioGroup prestigeRadioGroup = cardView.findViewById(R.id.prestigeRadioGroup);

		// The arrows that rotate along with each card
		final ImageView angleLeft = cardView.findViewById(R.id.angleLeft);
		final ImageView angleRight = cardView.findViewById(R.id.angleRight);

		// Four sets are used because each one is bound to a single arrow. rotateLeftArrow and
		// rotateRightArrow rotate the arrows; resetLeftArrow and resetRightArrow reset them.
		final AnimatorSet rotateLeftArrow = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.rotation_animation);
		final AnimatorSet rotateRightArrow = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.rotation_animation);
		final AnimatorSet resetLeftArrow = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.reset_rotation_animation);
		final AnimatorSet resetRightArrow = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.reset_rotation_animation);
		rotateLeftArrow.setTarget(angleLeft);
		rotateRightArrow.setTarget(angleRight);
		resetLeftArrow.setTarget(angleLeft);
		resetRightArrow.setTarget(angleRight);

		// The view mode is read again on every bind, so a saved change shows as soon as cards are
		// rebound.
		SharedPreferences sharedPreferences = c.getSharedPreferences(c.getString(R.string.changeViewPref), Context.MODE_PRIVATE);
		changeViewEnabled = sharedPreferences.getBoolean(c.getString(R.string.changeViewBool), false);

		// Change the view to list view
		if (changeViewEnabled)
			imageView.setVisibility(View.GONE);
		else
			imageView.setVisibility(View.VISIBLE);

		// Rows come from a TreeMap copy in number order: shorter keys first, so "2" lists before
		// "10". Each entry's Name and Detail fill the two arrays at the same index.
		if (((Map<String, Object>) challenges.get(challengeNames[position])).get("Challenges") != null) {
			int rowCount = ((Map<String, Object>) ((Map) challenges.get(challengeNames[position])).get("Challenges")).keySet().size();
			Map<String, Object> rows = ((Map<String, Object>) ((Map) this.challenges.get(challengeNames[position])).get("Challenges"));
			TreeMap<String, Object> sortedRows = new TreeMap<>(BY_NUMBER);
			sortedRows.putAll(rows);
			String[] rowKeys = sortedRows.keySet().toArray(new String[rowCount]);
			String[] rowNames = new String[rowCount];
			for(int i = 0; i < rowCount; i++)
				rowNames[i] = (String)((Map<String, Object>)sortedRows.get(rowKeys[i])).get("Name");
			String[] rowDetails = new String[rowCount];
			for(int i = 0; i < rowCount; i++)
				rowDetails[i] = (String)((Map<String, Object>)sortedRows.get(rowKeys[i])).get("Detail");

			normalList.setAdapter(new ChallengeItemAdapter(challengeNames[position], rowNames, rowDetails, sortedRows, rowKeys, c, fortniteMap));
			normalList.setLayoutManager(new LinearLayoutManager(c));
		} else {
			normalList.setAdapter(null);
		}

		// Prestige rows are built the same way into the second list, and the radio group switches
		// between the two lists.
		if (((Map<String, Object>) challenges.get(challengeNames[position])).get("Prestige") != null) {
			int rowCount = ((Map<String, Object>) ((Map) challenges.get(challengeNames[position])).get("Prestige")).keySet().size();
			Map<String, Object> rows = ((Map<String, Object>) ((Map) this.challenges.get(challengeNames[position])).get("Prestige"));
			TreeMap<String, Object> sortedRows = new TreeMap<>(BY_NUMBER);
			sortedRows.putAll(rows);
			String[] rowKeys = sortedRows.keySet().toArray(new String[rowCount]);
			String[] rowNames = new String[rowCount];
			for(int i = 0; i < rowCount; i++)
				rowNames[i] = (String)((Map<String, Object>)sortedRows.get(rowKeys[i])).get("Name");
			String[] rowDetails = new String[rowCount];
			for(int i = 0; i < rowCount; i++)
				rowDetails[i] = (String)((Map<String, Object>)sortedRows.get(rowKeys[i])).get("Detail");

			prestigeList.setAdapter(new ChallengeItemAdapter(challengeNames[position], rowNames, rowDetails, sortedRows, rowKeys, c, fortniteMap));
			prestigeList.setLayoutManager(new LinearLayoutManager(c));
		} else {
			prestigeList.setAdapter(null);
		}

		// Without a Prestige list there is nothing to switch to, so the radio group is hidden.
		if(prestigeList.getAdapter() == null){
			prestigeRadioGroup.setVisibility(View.GONE);
		}

		else{
			prestigeRadioGroup.setVisibility(View.VISIBLE);
			prestigeRadioGroup.setOnCheckedChangeListener(new ModeToggleListener(this, normalList, prestigeList));
		}

		{
			// Run the checkbox state tasks for this card
			new CheckboxStateTask(c, 4, challengeNames[position]).execute();
			new CheckboxStateTask(c, 6, challengeNames[position], parentCheckBox).execute();

			// if the parent overall checkbox is checked, disable the card after setting up listener
			if (parentCheckBox.isChecked()) {
				cardView.setClickable(false);
				showButton.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);

				// If the challenge holder was opened and the parent was clicked, just close the holder
				if (challengeHolder.getVisibility() == View.VISIBLE) {
					((TextView) showButton.findViewById(R.id.ShowChallenge)).setText("Show");
					resetLeftArrow.start();
					resetRightArrow.start();
				}

				challengeHolder.setVisibility(View.GONE);
			}

			// Gets the overall checkbox for tapping the cards
			parentCheckBox.setOnCheckedChangeListener(new ChallengeToggleListener(this, cardView, showButton, imageView, challengeHolder, resetLeftArrow, resetRightArrow, position));

			// Circular Progress Indicator ie Loading
			CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(c);
			circularProgressDrawable.setStrokeWidth(10f);
			circularProgressDrawable.setCenterRadius(70f);
			circularProgressDrawable.start();

			// Load the card image
			Glide
					.with(cardView.getContext())
					.load(imageUrls[position])
					.placeholder(circularProgressDrawable)
					.into(imageView);

			challengeText.setText(challengeNames[position]);

			// On clicking the image within the card view
			cardView.setOnClickListener(new ChallengeClickListener(this, challengeHolder, showButton, rotateLeftArrow, rotateRightArrow, resetLeftArrow, resetRightArrow));
		}
	}

	// Return the size of the dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return challengeNames.length;
	}

	// Custom view holder
	public static class ChallengeViewHolder extends RecyclerView.ViewHolder
	{
		public CardView cardView;

		public ChallengeViewHolder(CardView cardView)
		{
			super(cardView);
			this.cardView = cardView;
		}
	}

	/**
	 * viewType is never changed from 0 here, so every card uses the same holder type.
	 */
	@Override
	public int getItemViewType(int position) {
		return viewType;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

}
