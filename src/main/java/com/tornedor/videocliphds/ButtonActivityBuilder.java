/*
 * Factory whose only method returns a new ButtonActivity on each call.
 */
package com.tornedor.videocliphds;

public class ButtonActivityBuilder
{
	
	public ButtonActivity createButtonActivity()
	{
		return new ButtonActivity();
	}

}
