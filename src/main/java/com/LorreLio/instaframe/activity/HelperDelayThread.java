package com.LorreLio.instaframe.activity;

final class HelperDelayThread extends Thread
{
	private HelperPagerViewerActivity activity;
	
	HelperDelayThread(HelperPagerViewerActivity activity)
	{
		this.activity = activity;
	}
	

	@Override
	public final void run()
	{
		try
		{
			// Waits 8 s, then opens the main tab screen and closes this one. An interrupt only
			// ends the wait early.
			sleep(8000);
		}catch(InterruptedException ine)
		{
			ine.printStackTrace();
		}
		
		activity.startMainTabActivity();
		activity.finish();
	}
}
