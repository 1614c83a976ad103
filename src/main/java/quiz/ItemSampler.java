/*
 * Builds the question list for one quiz run into items, which getItems copies out. One constructor
 * samples from a comma-separated id string. The other picks a source by mode, profile type and
 * section: all questions of a test, of a test in a topic, of a progress record, a sample across
 * tests (section 101), or a sample of failed questions (section 102). The sampling helpers draw
 * random ids, join them for QuestionDao.findByIds, cap the result at the question count and
 * shuffle it.
 */
package quiz;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.model.AdTest;
import app.model.PlayerProgress;
import app.model.Question;
import app.model.Topic;

import app.quiz.data.ExamStatsRepository;
import app.quiz.data.QuestionDao;
import app.quiz.data.TemaRepository;
import app.quiz.data.TestRepository;
import app.quiz.data.TestStatsRepository;
import app.quiz.data.TopicRepository;

import app.ui3.AppSettings;

/**
 * Builds a question list from comma-separated ids, a test/topic pair, player progress or failure
 * statistics, depending on the constructor and section, and usually shuffles it.
 */
public class ItemSampler implements Serializable{
	private List items;
	
	/**
	 * ids must not be null; duplicate ids are dropped before sampling.
	 */
	public ItemSampler(Context context, AppSettings settings, String ids) {
		this.loadFromIds(context, settings, ids.split(","));
	}
	
	public ItemSampler(Context ctx, AppSettings settings, Topic topic, AdTest adTest, PlayerProgress prog, Integer section, String topicIds) {
		QuestionDao questionDao = new QuestionDao(ctx, settings);
		app.quiz2.UserSettings localSettings = new app.quiz2.UserSettings(ctx);
		
		// In primary mode every section other than 101 loads the questions of the test within the
		// topic.
		if (settings.getFlags().isPrimaryMode()) {

			// Section 101 samples up to the configured question count across several tests.
			if((section.intValue() == 101)) {
				loadEntries(ctx, settings, localSettings.getQuestionCount(), topicIds);
				return;
			}
			else {
				this.items = questionDao.findByTopicTest(adTest, topic.getGameType());
				// The shuffle runs only when isInOrder() returns false.
				if (!localSettings.isInOrder()) this.items = this.shuffleItems(this.items);
				return;
			}
		} else {
			
			if (settings.getProfile().getType() == 2 || settings.getProfile().getType() == 9) {
				
				this.items = questionDao.findByTopicTest(adTest, topic.getGameType());
				
				// For profile types 2 and 9, only sections 3, 4 and 5 may shuffle the list.
				if ((4 == section.intValue() || 3 == section.intValue() || 5 == section.intValue()) && !localSettings.isInOrder()) {
					this.items = this.shuffleItems(this.items);
				}
				
				return;
			} else {

				if (section.intValue() == 1) {
					this.items = questionDao.findByTest(adTest.getId());
				} else if(section.intValue() == 2) {
					this.items = questionDao.findByTopicTest(adTest, topic.getGameType());
				} else if(section.intValue() == 3) {
					// Section 3 does not use the test or topic; it loads by the progress record.
					this.items =questionDao.findByExam(prog);
				} else if((section.intValue() == 101)) {
					loadEntries(ctx, settings, localSettings.getQuestionCount(), topicIds);
				} else if((section.intValue() == 102)) {
					loadRandomItems(ctx, settings, localSettings.getQuestionCount());
				}
				
				// For sections 101 and 102 this is a second shuffle, since their loaders already
				// shuffle.
				if (!localSettings.isInOrder()) this.items = this.shuffleItems(this.items);
			}
		}
		
	}

	/**
	 * Fisher–Yates shuffle in place: from the last index down, each element is swapped with one at
	 * a random index in [0, i]. The list passed in is changed and also returned, so it must allow
	 * set().
	 */
	private List shuffleItems(List items) {
		Question question;
		int i = items.size() - 1;
		
		while (i >= 0) {
			
			int j = (int) Math.floor(Math.random() * (i+1)); 
			question = (Question) items.get(i);
			items.set(i, (Question)items.get(j));
			items.set(j, question);
			
			i--;
		
		}	
		
		return items;
	}	
	
	/**
	 * Same in-place shuffle as shuffleItems, applied to id strings.
	 */
	private List shuffleStrings(List items) {
		String indexStr;
		int i = items.size() - 1;	
		while (i >= 0) {
			
			int j = (int) Math.floor(Math.random() * (i+1)); 
			indexStr = (String) items.get(i);
			items.set(i, (String)items.get(j));
			items.set(j, indexStr);
			
			i--;
		
		}	
		
		return items;
	}	
	
	/**
	 * Same in-place shuffle, applied to AdTest entries.
	 */
	private List shuffleEntries(List items) {
		AdTest entry;
		int i = items.size() - 1;	
		while (i >= 0) {
			
			int j = (int) Math.floor(Math.random() * (i+1)); 
			entry = (AdTest) items.get(i);
			items.set(i, (AdTest)items.get(j));
			items.set(j, entry);
			
			i--;
		
		}	
		
		return items;
	}	
	
	/**
	 * A HashSet drops duplicate ids, and maxNum is the configured count lowered to the number of
	 * distinct ids. For ids "4,7,4" with a count of 5, the set holds 4 and 7, so maxNum becomes 2
	 * and both are drawn.
	 */
	private void loadFromIds(Context ctx, AppSettings settings, String[] ids) {
		app.quiz2.UserSettings localSettings = new app.quiz2.UserSettings(ctx);
		QuestionDao questionDao = new QuestionDao(ctx, settings);
        Set idSet = new HashSet();
        
        for (String part : ids) {
        	idSet.add(part);
        }
        
        List list = new ArrayList();
        list.addAll(idSet);
        		
		int maxNum = localSettings.getQuestionCount();
		List shuffledList = this.shuffleStrings(list);
		
		if(list.size() < maxNum) maxNum = list.size();
        
		Set randomSet = new HashSet();
		
		String queryStr = "";
		
		// The loop ends because maxNum is at most the number of distinct ids; repeated draws of an
		// id are absorbed by the set.
		while(randomSet.size() < maxNum) {
			randomSet.add(pickRandomString(shuffledList));
		}	
		
		Iterator iterator = randomSet.iterator();
		while (iterator.hasNext()) {
    		queryStr += (String) iterator.next() + ", ";
		}			
		
		// The ids are joined as "a, b, " and substring cuts the trailing comma and space, so at
		// least one id must have been drawn.
		List tempItems = questionDao.findByIds(queryStr.substring(0, queryStr.length() - 2));
		this.items = (tempItems.size() > maxNum) ? this.shuffleItems(tempItems.subList(0, maxNum)) : this.shuffleItems(tempItems);		
	}
	
	
	/**
	 * Picks entries at random indexes without repeating an index until every index has been used,
	 * then clears the index set. For example, 3 entries with maxNum 5 give 3 distinct picks, then
	 * 2 more after the reset, so entries can appear twice.
	 */
	private List pickRandomEntries(List list, int maxNum) {
		List items = new ArrayList();	
		Set indexSet = new HashSet();
		int j;
		
		while(items.size() < maxNum) {
			j = (int) (Math.random() * (list.size())); 
			if (!indexSet.contains(j)) items.add(list.get(j));
			indexSet.add(j);
			if (indexSet.size() == list.size() && items.size() < maxNum) indexSet = new HashSet();	
		}
		
		return items;
		
	}
	

	
	private String pickRandomString(List list) {
		int j = (int) (Math.random() * (list.size())); 

		return (String) list.get(j);
		
	}
	
	
	/**
	 * Returns a random id from the entry's comma-separated list, parsed as Integer; a non-numeric
	 * id throws NumberFormatException.
	 */
	private Integer pickRandomId(AdTest entry) {
		int j;
		// Split and trimmed the same way as in hasUnseenIds.
		String[] ids = entry.getQuestionIds().split(",");
		j = (int) (Math.random() * (ids.length)); 
		return Integer.valueOf(ids[j].trim());
	}
			
	/**
	 * True when at least one id in the string is missing from seenIds; loadEntries uses this so
	 * its do-while loop always finds an unused id.
	 */
	private boolean hasUnseenIds(String ids, Set<Object> seenIds) {
		
		String[] idArray;
		boolean isUnseen = false;
		idArray = ids.split(",");
		
		for (int i = 0; i < idArray.length; i++) {
			if (!seenIds.contains(Integer.valueOf(idArray[i].trim()))) isUnseen = true;
		}
		
		return isUnseen;
		
	}	
	
	/**
	 * Returns a fresh ArrayList copy, so changes made by the caller leave items untouched.
	 */
	public ArrayList getItems() {
		ArrayList list = new ArrayList();
		list.addAll(this.items);
		
		return list;
	}
	
	
	public void loadEntries(Context context, AppSettings settings, int desiredQuestionNumber, String topics) {
		TemaRepository temaDao = new TemaRepository(context, settings);
		TestRepository testDao = new TestRepository(context, settings);
		QuestionDao questionDao = new QuestionDao(context, settings);
        List itemList = new ArrayList();

        int targetCount = desiredQuestionNumber;
        int count = 0;

        
        if (settings.getFlags().hasTopicSelection()) {
        	
        	// Asks for (target / topic count) + 1 random tests; for example, 30 questions over 4
        	// topics gives 30 / 4 + 1 = 8 tests. Without topic selection all tests are used.
        	int testCount = (targetCount / topics.split(",").length) + 1;
        	itemList = temaDao.selectRandomTests(topics, testCount);
        
        } else {

			itemList = testDao.getAll();
			
        }
        
        int i = 0;
        
        // Adds up the question counts in list order until the target is reached, so maxNum is the
        // target or the smaller total. Tests of 12, 12 and 12 with a target of 30 reach 36 after
        // three, so maxNum is 30.
        while (i < itemList.size() && count < targetCount) {
        	
        	count += ((AdTest) itemList.get(i)).getQuestionCount().intValue();
        	i++;
        }
        
        int maxNum = (count < targetCount) ? count : targetCount;
		List startPool = this.shuffleEntries(itemList);
		// maxNum tests are drawn, and a test can repeat once all have been used. Each drawn test
		// adds at most one new id, and a test whose ids are all taken adds none, so fewer than
		// maxNum ids can result.
		List shuffledList = pickRandomEntries(startPool, maxNum);
		
		
		Set idSet = new HashSet();
        
		for(int j = 0; j < shuffledList.size(); j++) {
			if (hasUnseenIds(((AdTest) shuffledList.get(j)).getQuestionIds(), idSet)) {
				Integer nextId;
				do {
					nextId = pickRandomId((AdTest) shuffledList.get(j));					
				} while (idSet.contains(nextId)); 
				
				idSet.add(nextId);
			}

		} 
		
		String queryStr = "";		
		
		Iterator iterator = idSet.iterator();
		while (iterator.hasNext()) {
    		queryStr += (Integer) iterator.next() + ", ";
		}		
		
		
		// No id drawn (the chosen topics have no questions) gives an empty exam.
		List tempItems = idSet.isEmpty() ? new ArrayList() : questionDao.findByIds(queryStr.substring(0, queryStr.length() - 2));
		
		if (tempItems.size() > maxNum) tempItems =  tempItems.subList(0, maxNum);
		
		this.items = this.shuffleItems(tempItems);

        
	}
	
	
	/**
	 * Merges failed question ids from test stats with those from topic and exam stats, where their
	 * tables exist, then draws up to the configured count of distinct ids. The ids are then
	 * loaded, capped and shuffled as in loadEntries.
	 */
	public void loadRandomItems(Context context, AppSettings settings, int desiredQuestionNumber) {
		
		List idList = new ArrayList();
        int maxNum = desiredQuestionNumber;

        TestStatsRepository statDao = new TestStatsRepository(context);
        
        idList.addAll(statDao.getFailedQuestions());
        

       TopicRepository prepDao = new TopicRepository(context, settings);

       // Topic failures are added only when their table exists.
       if(prepDao.hasTable()) {
           
    	   idList.addAll(prepDao.getFailedQuestions());
       
       }

       
       ExamStatsRepository examDao = new ExamStatsRepository(context);

       if(examDao.hasTable()) {
           
    	   idList.addAll(examDao.getMissedQuestions());
       
       }
       
       QuestionDao questionDao = new QuestionDao(context, settings);
		
		if(idList.size() < maxNum) maxNum = idList.size();
		
        List shuffledList = this.shuffleStrings(idList);
		
        Set idSet = new HashSet();
		
		while(idSet.size() < maxNum) {
			idSet.add(pickRandomString(shuffledList));
		}	
		
		String queryStr = "";
		
		Iterator iterator = idSet.iterator();
		while (iterator.hasNext()) {
    		queryStr += (String) iterator.next() + ", ";
		}
		
		// An empty id set, from no recorded failures or a count of 0, gives an empty list without
		// a query.
		List tempItems = idSet.isEmpty() ? new ArrayList() : questionDao.findByIds(queryStr.substring(0, queryStr.length() - 2));	
		
		if (tempItems.size() > maxNum) tempItems =  tempItems.subList(0, maxNum);
		
		this.items = this.shuffleItems(tempItems);	

	}
	
}
