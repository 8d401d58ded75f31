/*
 * Keeps one static sftdtv reference and a start method that simply returns 0.
 */
import com.mirodex.sftdtv.sftdtv;

public class SfttvApplication {

	private static sftdtv mytvinstance;

	static int Sfttvstart()
	{
		return 0;
	}
}
