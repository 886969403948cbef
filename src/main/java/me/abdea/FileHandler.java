/*
 * Creates the plugin's data folders under plugins/Ranks, leaving Path set to the last folder
 * checked. The kills folder is made only on the run that first creates PlayerData.
 */
package me.abdea;

import java.io.File;

public class FileHandler {

	String Path = "plugins/Ranks";
	
	public void Setup(){
		File mainD= new File("plugins/Ranks");
		if(!mainD.exists()){
			mainD.mkdirs();
		}
		
		// player files are stored under plugins/Ranks/PlayerData
		Path="plugins/Ranks/PlayerData";
		File PD= new File(Path);
		if(!PD.exists()){
			PD.mkdirs();
			
			Path="plugins/Ranks/kills";
			File killsD= new File(Path);
			if(!killsD.exists()){
				killsD.mkdirs();
			}
			
		}
		
		
	}
	
		
}
