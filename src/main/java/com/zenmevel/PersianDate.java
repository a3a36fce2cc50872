/*
 * Converts a Gregorian day, month and year into a year/month/day string in another calendar, using
 * fixed rules for each Gregorian month. Each month case has a cutoff day: days up to the cutoff
 * map to one target month with a day offset, and later days map to the next target month. The
 * target year is the Gregorian year minus 622 before 21 March and minus 621 from then on. Results
 * pass through instance fields, so each call overwrites the values of the call before it.
 */
package com.zenmevel;

public class PersianDate {
		
		int intDay , intMonth , intYear , intShamsYear , intShamsMonth , intShamsDay;
		String strShamsYear, strShamsMonth, strShamsDay;
		
	/**
	 * For example, 21 March 2024 reaches case 3 with day 21 > 20, giving month 1, day 1 and year
	 * 2024 - 621 = 1403, so the result is 1403/01/01. A month outside 1 to 12 matches no case, so
	 * the fields keep the previous call's values; on a new object that gives 0/00/00.
	 */
	public String  Shamsi(int day , int month , int year)
	{
		intDay = day;
		intMonth = month;
		intYear = year;
		
		switch (month)
		{
			// For 5 January 2024, day 5 <= 20 gives month 10, day 15 and year 1402.
			case 1:
			 intShamsYear = intYear - 622;
			 if (intDay <= 20)
			 {
				 intShamsMonth  = 10;
				 intShamsDay = intDay + 10;
			 }
			 
			 else
			 {
				 intShamsMonth  = 11;
				 intShamsDay =   intDay - 20;
			 }
			 break;
		
			case 2 :
				intShamsYear = intYear - 622;
				if (intDay <= 19)
				 {
					intShamsMonth  = 11;
					intShamsDay = intDay + 11;
				 }
				 
				 else
				 {
					intShamsMonth  = 12;
					intShamsDay =   intDay - 19;
				 }
				break;
			// March is the only case where the year offset depends on the day, because the target
			// year begins after the 20th.
			case 3:
				if (intDay <= 20)
				 {
					intShamsMonth  = 12;
					intShamsDay = intDay + 9;
				    intShamsYear = intYear - 622;
				 }
				 
				 else
				 {
					intShamsMonth  = 1;
					intShamsDay =   intDay - 20;
					intShamsYear = intYear - 621;
				 }
				break;
			case 4:
				intShamsYear = intYear - 621;
				if (intDay <= 20)
				 {
					intShamsMonth  = 1;
					intShamsDay = intDay + 11;
				 }
				 
				 else
				 {
					intShamsMonth  = 2;
					intShamsDay =   intDay - 20;
				 }
				break;
			case 5:
				intShamsYear = intYear - 621;
				if (intDay <= 21)
				 {
					intShamsMonth  = 2;
					intShamsDay = intDay + 10;
				 }
				 
				 else
				 {
					intShamsMonth  = 3;
					intShamsDay =   intDay - 21;
				 }
				break;
			case 6:
				intShamsYear = intYear - 621;
				if (intDay <= 21)
				 {
					intShamsMonth  = 3;
					intShamsDay = intDay + 10;
				 }
				 
				 else
				 {
					intShamsMonth  = 4;
					intShamsDay =   intDay - 21;
				 }
				break;
			case 7:
				intShamsYear = intYear - 621;
				if (intDay <= 22)
				 {
					intShamsMonth  = 4;
					intShamsDay = intDay + 9;
				 }
				 
				 else
				 {
					intShamsMonth  = 5;
					intShamsDay =   intDay - 22;
				 }
				break;
			case 8:
				intShamsYear = intYear - 621;
				if (intDay <= 22)
				 {
					intShamsMonth  = 5;
					intShamsDay = intDay + 9;
				 }
				 
				 else
				 {
					intShamsMonth  = 6;
					intShamsDay =   intDay - 22;
				 }
				break;
			case 9:
				intShamsYear = intYear - 621;
				if (intDay <= 22)
				 {
					intShamsMonth  = 6;
					intShamsDay = intDay + 9;
				 }
				 
				 else
				 {
					intShamsMonth  = 7;
					intShamsDay =   intDay - 22;
				 }
				break;
				
			case 10:
				intShamsYear = intYear - 621;
				if (intDay <= 22)
				 {
					intShamsMonth  = 7;
					intShamsDay = intDay + 8;
				 }
				 
				 else
				 {
					intShamsMonth  = 8;
					intShamsDay =   intDay - 22;
				 }
				break;
				
			case 11:
				intShamsYear = intYear - 621;
				if (intDay <= 21)
				 {
					intShamsMonth  = 8;
					intShamsDay = intDay + 9;
				 }
				 
				 else
				 {
					intShamsMonth  = 9;
					intShamsDay =   intDay - 21;
				 }
				break;
				
			case 12 :
				intShamsYear = intYear - 621;
				if (intDay <= 21)
				 {
					intShamsMonth  = 9;
					intShamsDay = intDay + 9;
				 }
				 
				 else
				 {
					intShamsMonth  = 10;
					intShamsDay =   intDay - 21;
				 }
				break;
				
			}
		
		// Day and month are padded to two digits, so 9 becomes 09 and 10 stays 10. The year is not
		// padded.
		if (intShamsDay < 10)
			strShamsDay  ="0" + String.valueOf(intShamsDay) ;
		    else
			strShamsDay  = String.valueOf(intShamsDay) ;
			
			if (intShamsMonth < 10)
		   	  strShamsMonth  = "0" + String.valueOf(intShamsMonth) ;
				else
		   	  strShamsMonth  = String.valueOf(intShamsMonth) ;
			
			strShamsYear = String.valueOf(intShamsYear);
			return strShamsYear +"/" + strShamsMonth +"/" + strShamsDay;
		}
		
	}
