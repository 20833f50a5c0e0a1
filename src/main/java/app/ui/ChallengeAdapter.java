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

import com.ixvelia.omega_fortnitechallengeguide.R;

import com.bumptech.glide.Glide;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Binds one card per entry of imageNames. The same position in imageUrls belongs to it, and each
 * name must be a key of mapPointer0.
 */
public class ChallengeAdapter extends RecyclerView.Adapter {
	public String[] imageNames;
	public String[] imageUrls;
	public Map<String, Object> mapPointer0;
	public RecyclerView recyclerView;
	public Context c;
	public boolean changeViewEnabled;
	public Map<String, Object> fortniteMap;
	public int viewType = 0;
	/** Orders the numbered keys of a challenge's rows as numbers: "2" before "10". */
	public static final Comparator<String> BY_NUMBER = Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder());


	// Provide a suitable constructor (depends on the kind of dataset)
	public ChallengeAdapter(String[] imageNames, String[] imageUrls, Map<String, Object> mapPointer0, Map<String, Object> fortniteMap, int adFrequency) {

		this.imageNames = imageNames;
		this.imageUrls = imageUrls;
		this.mapPointer0 = mapPointer0;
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
		ImageView imageView = (ImageView) cardView.findViewById(R.id.challenge_image);
		TextView challengeText = (TextView) cardView.findViewById(R.id.challenge_text);
		final CheckBox parentCheckBox = (CheckBox) cardView.findViewById(R.id.parentChallengeCheckbox);
		final LinearLayout challengeHolder = (LinearLayout) cardView.findViewById(R.id.challenge_holder);
		final RecyclerView challenge1RecyclerView = (RecyclerView) cardView.findViewById(R.id.challenge_list_1);
		final RecyclerView challenge2RecyclerView = (RecyclerView) cardView.findViewById(R.id.challenge_list_2);
		final LinearLayout showButton = (LinearLayout) cardView.findViewById(R.id.showButton);
		final RadioGroup prestigeRadioGroup = (RadioGroup) cardView.findViewById(R.id.prestigeRadioGroup);

		// The arrows that rotate along with each card
		final ImageView angleLeft = (ImageView) cardView.findViewById(R.id.angleLeft);
		final ImageView angleRight = (ImageView) cardView.findViewById(R.id.angleRight);

		// Four sets are used because each one is bound to a single arrow. AS and AS1 rotate the
		// arrows; AS2 and AS3 reset them.
		final AnimatorSet AS = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.rotation_animation);
		final AnimatorSet AS1 = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.rotation_animation);
		final AnimatorSet AS2 = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.reset_rotation_animation);
		final AnimatorSet AS3 = (AnimatorSet) AnimatorInflater.loadAnimator(c, R.animator.reset_rotation_animation);
		AS.setTarget(angleLeft);
		AS1.setTarget(angleRight);
		AS2.setTarget(angleLeft);
		AS3.setTarget(angleRight);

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
		if (((Map<String, Object>) mapPointer0.get(imageNames[position])).get("Challenges") != null) {
			int costSize = ((Map<String, Object>) ((Map) mapPointer0.get(imageNames[position])).get("Challenges")).keySet().size();
			Map<String, Object> mapPointer0 = ((Map<String, Object>) ((Map) this.mapPointer0.get(imageNames[position])).get("Challenges"));
			TreeMap<String, Object> mapPointer = new TreeMap<>(BY_NUMBER);
			mapPointer.putAll(mapPointer0);
			String[] costNames = mapPointer.keySet().toArray(new String[costSize]);
			String[] costs = new String[costSize];
			for(int i = 0; i < costSize; i++)
				costs[i] = (String)((Map<String, Object>)mapPointer.get(costNames[i])).get("Name");
			String[] costImages = new String[costSize];
			for(int i = 0; i < costSize; i++)
				costImages[i] = (String)((Map<String, Object>)mapPointer.get(costNames[i])).get("Detail");

			challenge1RecyclerView.setAdapter(new ChallengeItemAdapter(imageNames[position], costs, costImages, mapPointer, costNames, c, fortniteMap));
			challenge1RecyclerView.setLayoutManager(new LinearLayoutManager(c));
		} else {
			challenge1RecyclerView.setAdapter(null);
		}

		// Prestige rows are built the same way into the second list, and the radio group switches
		// between the two lists.
		if (((Map<String, Object>) mapPointer0.get(imageNames[position])).get("Prestige") != null) {
			int costSize = ((Map<String, Object>) ((Map) mapPointer0.get(imageNames[position])).get("Prestige")).keySet().size();
			Map<String, Object> mapPointer0 = ((Map<String, Object>) ((Map) this.mapPointer0.get(imageNames[position])).get("Prestige"));
			TreeMap<String, Object> mapPointer = new TreeMap<>(BY_NUMBER);
			mapPointer.putAll(mapPointer0);
			String[] costNames = mapPointer.keySet().toArray(new String[costSize]);
			String[] costs = new String[costSize];
			for(int i = 0; i < costSize; i++)
				costs[i] = (String)((Map<String, Object>)mapPointer.get(costNames[i])).get("Name");
			String[] costImages = new String[costSize];
			for(int i = 0; i < costSize; i++)
				costImages[i] = (String)((Map<String, Object>)mapPointer.get(costNames[i])).get("Detail");

			challenge2RecyclerView.setAdapter(new ChallengeItemAdapter(imageNames[position], costs, costImages, mapPointer, costNames, c, fortniteMap));
			challenge2RecyclerView.setLayoutManager(new LinearLayoutManager(c));
		} else {
			challenge2RecyclerView.setAdapter(null);
		}

		// Without a Prestige list there is nothing to switch to, so the radio group is hidden.
		if(challenge2RecyclerView.getAdapter() == null){
			prestigeRadioGroup.setVisibility(View.GONE);
		}

		else{
			prestigeRadioGroup.setVisibility(View.VISIBLE);
			prestigeRadioGroup.setOnCheckedChangeListener(new ModeToggleListener(this, challenge1RecyclerView, challenge2RecyclerView));
		}

		{
			// Run the checkbox state tasks for this card
			new CheckboxStateTask(c, 4, imageNames[position]).execute();
			new CheckboxStateTask(c, 6, imageNames[position], parentCheckBox).execute();

			// if the parent overall checkbox is checked, disable the card after setting up listener
			if (parentCheckBox.isChecked()) {
				cardView.setClickable(false);
				showButton.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);

				// If the challenge holder was opened and the parent was clicked, just close the holder
				if (challengeHolder.getVisibility() == View.VISIBLE) {
					((TextView) showButton.findViewById(R.id.ShowChallenge)).setText("Show");
					AS2.start();
					AS3.start();
				}

				challengeHolder.setVisibility(View.GONE);
			}

			// Gets the overall checkbox for tapping the cards
			parentCheckBox.setOnCheckedChangeListener(new ChallengeToggleListener(this, cardView, showButton, imageView, challengeHolder, AS2, AS3, position));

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

			challengeText.setText(imageNames[position]);

			// On clicking the image within the card view
			cardView.setOnClickListener(new ChallengeClickListener(this, challengeHolder, showButton, AS, AS1, AS2, AS3));
		}
	}

	// Return the size of the dataset (invoked by the layout manager)
	@Override
	public int getItemCount() {
		return imageNames.length;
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
