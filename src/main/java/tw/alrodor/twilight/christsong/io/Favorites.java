/*
 * Declares an empty class with no fields or methods.
 */
package tw.alrodor.twilight.christsong.io;

public class Favorites {

}
