/*
 * Holds the user info returned by the server: star count, KI number, prize count and win flag.
 * Fields are public as well as reachable through the getters, and StatusActivity increments stars
 * directly after a code is accepted. hasWon is a boxed Boolean.
 */
package pl.net.alrovel.eatonplay;

public class UserInfoViewModel{
	
	/********* 
	 * Fields 
	 *********/
	public int stars;
	public String kiNumber;
	public int prizeCount;
	public Boolean hasWon;
	
	
	/********************* 
	 * Public properties 
	 *********************/
	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public String getKiNumber() {
		return kiNumber;
	}

	public void setKiNumber(String kiNumber) {
		this.kiNumber = kiNumber;
	}

	public int getPrizeCount() {
		return prizeCount;
	}

	public void setPrizeCount(int prizeCount) {
		this.prizeCount = prizeCount;
	}

	public Boolean getHasWon() {
		return hasWon;
	}

	public void setHasWon(Boolean hasWon) {
		this.hasWon = hasWon;
	}
		
}
