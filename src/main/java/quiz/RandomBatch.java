/*
 * Loads ten questions from a comma-separated id string starting at a position and shuffles them.
 * randomIndexString builds such a string holding every id from 1 to the question count in random
 * order.
 */
package quiz;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.model.Question;
import app.quiz.data.QuestionDao;
import app.ui3.AppSettings;

public class RandomBatch {
	private List items; 
	private QuestionDao store;
	
	public RandomBatch(Context ctx, AppSettings settings, String items, int position) {
		store = new QuestionDao(ctx, settings);
		
		String[] allIds = items.split(",");
		
		int start = position;
		
		// If the window would run past the end of the list, it restarts at index 0. With 25 ids
		// and position 16, 16 + 10 > 25, so start becomes 0. The list must hold at least ten ids.
		if((position + 10) > allIds.length) {
			start = 0;
		}
		
		String q = "";
		// Exactly ten ids are joined as "a, b, …, " and the last comma and space are trimmed
		// before the query.
		for (int j = start; j < (start + 10); j ++) {
			q += allIds[j] + ", ";
		}
		
		String ids = q.substring(0, q.length() - 2);
		
		this.items = this.store.findByIdsDesc(ids);	
		
		// The rows from findByIdsDesc are shuffled in place, so the query's ordering does not
		// reach getItems.
		this.items = this.shuffleItems(this.items);	
	}

	/**
	 * In-place Fisher–Yates shuffle: each index from the last down is swapped with a random index
	 * in [0, i].
	 */
	private static List shuffleItems(List items) {
		Question question;
		int i = items.size() - 1;
		
		while (i >= 0) {
			
			int j = (int)Math.floor(Math.random() * (i+1)); 
			question = (Question) items.get(i);
			items.set(i, (Question)items.get(j));
			items.set(j, question);
			
			i--;
		
		}	
		
		return items;
	}	
	
	private static List shuffleIndices(List items) {
		Integer indexInt;
		int i = items.size() - 1;
		
		while (i >= 0) {
			
			int j = (int)Math.floor(Math.random() * (i+1)); 
			indexInt = (Integer) items.get(i);
			items.set(i, (Integer)items.get(j));
			items.set(j, indexInt);
			
			i--;
		
		}	
		
		return items;
	}	
	
	/**
	 * Builds the values 1 to countQuestions(), shuffles them three times and joins them; a count
	 * of 3 can give "2, 3, 1". At least one question is needed, since substring cuts the trailing
	 * ", ".
	 */
	public static String randomIndexString(Context context, AppSettings settings) {
		QuestionDao dao = new QuestionDao(context, settings);

		List randomIndexList = new ArrayList();
		
		int totalCount = dao.countQuestions();
	      
	    for(int j = 1; j <= totalCount; j ++) {
	    	randomIndexList.add(Integer.valueOf(j));
	    }
	    
	    //apply Knuth shuffles 3 times;
	    for(int k = 0; k < 3; k ++) randomIndexList = shuffleIndices(randomIndexList);	      

	    String idStr = "";
	    
	    for(int j = 0; j < randomIndexList.size(); j ++) {
	    	idStr =  idStr + ((Integer) randomIndexList.get(j)).intValue() + ", ";
	    }
	     
	    idStr =  idStr.substring(0, idStr.length() - 2);
	    
	    return idStr;
	}	
	
	
	public ArrayList getItems() {
		// Returns the internal list, not a copy; the cast holds only when findByIdsDesc returns an
		// ArrayList.
		return (ArrayList)items; 
	}		
	
}
