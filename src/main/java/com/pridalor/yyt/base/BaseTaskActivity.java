/*
 * Plain Activity base that starts string-returning AsyncTasks through addTask and keeps them so
 * cancelTasks can cancel them all and clear the list.
 */
package com.pridalor.yyt.base;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BaseTaskActivity extends Activity {
	
	protected List<AsyncTask<Void, ?, String>> pendingTasks;
	
	public BaseTaskActivity(){
		pendingTasks = new ArrayList<AsyncTask<Void, ?, String>>();
	}
	protected void addTask(AsyncTask<Void, ?, String> task){
		// execute() returns the task itself, so the list holds the started task.
		this.pendingTasks.add(task.execute());
	}
	
	public void cancelTasks(){
		// Null entries are skipped, and cancelled tasks are not cancelled again.
		for (AsyncTask<Void, ?, String> task: this.pendingTasks ){
			if(task == null){
				continue;
			}else if(!task.isCancelled()){
				task.cancel(true);
			}
				
		}
		this.pendingTasks.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
