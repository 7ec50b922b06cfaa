/*
 * Process-wide mutable state shared by the sign-in, sign-up and chart tasks. Logout_Provider picks
 * the sign-in branch and UserID receives the id the server returns; both are plain static fields
 * with no synchronization, and they are written from background threads. SignInUrl is the single
 * endpoint that every task shown here calls, each task choosing its action through request
 * parameters. The string arrays hold fixed quotation text compiled into the class.
 */
package com.fenlenix.Common;

public class Common_String {

    /**
     * SignInAsynch compares this with equalsIgnoreCase against "facebook" and "googleplus"; the
     * empty default, like any other value, selects the twitter request, so it must be set before
     * that task starts.
     */
    public static String Logout_Provider = "";
    /**
     * Unlike the other fields, this one is final.
     */
    public static final String USERIDPREFERENCES = "Userid";
    /**
     * Empty until SignInAsynch parses a reply; it then holds the last "userid" in the reply's data
     * array, which may itself be "" if that array was empty.
     */
    public static String UserID = "";
    public static String SignInID = "";
    /**
     * Ends in a query separator. PIChartAsysnch sends method=chart, SignInAsynch sends
     * method=signUp or method=twitter, and SignUpTask sends no method pair at all.
     */
    public static String SignInUrl = "http://api.example/pollingapp/webservices/services.php?";

    /**
     * Each array is a static, non-final literal, so both the reference and its elements can be
     * replaced at runtime; this one has five entries.
     */
    public static String[] Rahul_Agenda =
            new String[]{"To address the issue of hoarding, Maken said that the party has decided to delist fruits and vegetables from the Agriculture Produce Market Committee (APMC) Act to help the farmers directly sell their produce to the government. He said that all Congress-ruled states will delist fruits and vegetables from APMC Act by January 15, 2014.",
                    "The Congress leader added that all Congress chief ministers will implement ESMA to sternly deal with hoarding, black marketing and profiteering.",
                    "The party has also decided to implement the public distribution system to ensure food reaches intended beneficiaries",
                    "The fifth strategy is the setting up of fair price shops. Maken said that all Congress ruled states will open fair price shops to control prices of essential commodities like sell, fruits, vegetables and eggs",
                    "Congress Vice President Rahul Gandhi, who was also present during the press conference, reiterated that the party was committed towards tackling corruption. We want to get accountability of national level Lokpal to state level Lokayukta as well. Lokpal is only a first step. We need a frame work to tackle corruption"};

    /**
     * Five entries of plain literal text.
     */
    public static String[] Modi_Agenda =
            new String[]{"Striking a chord with the students during the inauguration of 101 year old NM Wadia Amphitheatre at Fergusson College, here on Sunday, Modi said, We are the youthful country of the world with 65% of its population below 35%. But this youth needs a leader who will take them along with him/her, trust them. Everyone in this country is frustrated and full of negative thoughts. It is the need of the hour to raise above this and education system and we can do so. We had rich tradition of education system. The first reference of convocation is found in Tetreye Upanishad",
                    "Modi stated, After independence, the leaders failed to vision the policy of the development and education in 21st century. Instead of making the education man making it has become money making. But we can change this situation and human resource development is the first step towards it. In US a research is linked with policy making. In Gujurat we have done the same thing. Gujurat is the state which has 45% of its share in Pharmaceuticals in the country. This happened as long ago, Gujurat was the first state to star a Pharma college",
                    "Also present on the dais were Deccan education society vice-president Vikas Kakatkar, secretary Shrikrishna Kanetkar, Shyam Jaju and college principal Ravindrasingh Pardeshi",
                    " We must understand the difference between building university and university building, Modi said. In 2000 we had two universities among best 500 in the world, while China had none. Within 10 years, China had 32 universities while we have reduced to two. They were poor in English, but here every person speaks in English Hello",
                    "We don't need bookish education but skill to apply this knowledge for betterment of the society."};

    public static String[] Aap_Agenda =
            new String[]{"Saying that except APP, all other political parties were power hungry and corrupt, Kejriwal said that the successive governments at the Centre and in states, including Haryana, had done nothing to improve the poor financial condition of the farming community",
                    "The party is not meant for only those who participated in the initial movement against corruption,\u201d Sisodia, a former Delhi minister, told reporters when asked about dissension in the party over some Lok Sabha candidates",
                    "AAP\u2019s agenda is to stop people with criminal record from entering the state Assemblies and Parliament,\u201d he said, adding that the AAP was a force which is working against dynastic politics, corruption and crony capitalism",
                    "Sisodia claimed that at present the country was being run by only six prominent businesmen including Ambanis",
                    "These businessmen in connivance with Rahul (Gandhi, Congress vice president) and (NDA\u2019s prime ministerial nominee Narendra) Modi are looting the farmers\u2019s land, and want to keep everything in the country under their control.These businessmen want to keep their control over the entire politics of the country, he said.On dissension within AAP at some places over selection of candidates, Sisodia alleged that ,its a handiwork of Congress and BJP"};

    /**
     * Six entries, one more than the other arrays, so code that pairs entries across these arrays
     * by index cannot assume equal lengths.
     */
    public static String[] Bsp_Agenda =
            new String[]{"Mayawati added that both the BJP and Congress have lost the confidence of people. A feeling is being created that there are only the BJP and the Congress. People do not prefer either of these two parties, she said.",
                    "With this the reports that our party can have outside or internal alliance with Congress or BJP are all rumours. These are being spread as a part of planned conspiracy to mislead our people and damage the BSP, she alleged",
                    "Mayawati claimed that her party would perform very good in the elections and play an important role in the mission of social change. I have full faith in the people of the state and all the workers of the party, she said",
                    "She said that before Lok Sabha polls BSP was contesting Assembly elections in Delhi, Rajasthan, Madhya Pradesh and Chattisgarh independently. She added that she would visit the four states soon, but the dates would be announced later",
                    "She alleged the Samajwadi Party government in the state has failed to maintain law and order and was triggering riots in connivance with the BJP. As the time of Lok Sabha elections come nearer, SP and BJP, in a bid to give political advantage to each other as a part of tacit understanding, will vitiate atmosphere by spreading communal poison,she alleged",
                    "In such a situation, Mayawati asked the Governor to impose President's rule in the state. Terming as dramatics the yatras organised by SP to include 17 backward castes into Scheduled Caste, the BSP supremo said like the VHP the party should apologise to OBC community for issuing a government order in its previous regime which deprived them of reservation facility"};
}
