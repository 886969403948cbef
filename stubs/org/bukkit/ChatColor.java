// Stand-in for the Bukkit API, which no registry reached here serves: only what the plug-in calls.
package org.bukkit;

public enum ChatColor{
	/**
	 * Bukkit's ChatColor has many more colours and formats.
	 */
	BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), GOLD('6'), WHITE('f'), BOLD('l');

	static final String CODES="0123456789abcdefklmnorABCDEFKLMNOR";
	final char code;

	ChatColor(char code){
		this.code=code;
	}

	@Override
	public String toString(){
		return "\u00a7"+code;
	}

	/** Turns each altColorChar that comes before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text){
		char[] c=text.toCharArray();
		for(int i=0;i<c.length-1;i++){
			if(c[i]==altColorChar&&CODES.indexOf(c[i+1])>=0){
				c[i]='\u00a7';
				c[i+1]=Character.toLowerCase(c[i+1]);
			}
		}
		return new String(c);
	}
}
