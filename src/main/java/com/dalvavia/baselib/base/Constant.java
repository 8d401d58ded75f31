/*
 * Holds app-wide values in one class that has no methods: two long HTML texts, groups of integer
 * codes, a few settings, and some shared mutable state. The codes cover setting modes, news
 * categories, error kinds and request codes. Class initialization only assigns the field
 * initializers and creates the empty path list; the Address fields hold null, the boolean false
 * and the counter 0 until some caller assigns them. Fields declared static final with literal
 * values are compile-time constants, so each referring class keeps its own copy of the value. The
 * non-final fields are read and written in place and are shared by all code in the process.
 */
package com.dalvavia.baselib.base;

import android.location.Address;

import java.util.ArrayList;

/*
 * Constant of the application
 */
public class Constant {
    /**
     * The two setting modes are 0 and 1. Both are compile-time constants, so they can be used as
     * switch case labels, and a switch with two labels of the same value does not compile. A third
     * mode therefore needs a value other than 0 and 1. Classes that refer to these fields keep the
     * literal number, so a change made here reaches them only after they are recompiled.
     */
    public static final int SETTING_REGISTER = 0;
    /**
     * Nothing in this class gives 1 any meaning of following or outranking SETTING_REGISTER's 0.
     * The two modes are told apart only by being unequal.
     */
    public static final int SETTING_PROGRAM = 1;

    /**
     * The + operators join only string literals, which the language evaluates at compile time into
     * a single constant. The whole notice is therefore one string in the class file, and that form
     * is capped at 65535 bytes in modified UTF-8, where each typographic quote, apostrophe or
     * bullet takes 3 bytes rather than 1. Each paragraph sits in p tags, with b tags marking
     * headings. To an HTML renderer the "\n" pieces between paragraphs are just whitespace and add
     * no visible gap. Each escaped \" in the source is an ordinary quote character in the text.
     * New wording that contains a bare & or < would be read as markup.
     */
    public static final String abs_data_privacy = "<p>ABS-CBN Corporation, a corporation duly organized and existing under Philippine laws, with business address at 1 Placeholder Avenue, Sample City 0000, Philippines (including its affiliates and subsidiaries, \"ABS-CBN\") is committed to protecting your privacy and developing technology that gives you a powerful but secure and safe online experience. This Privacy Notice (the “Privacy Notice”) applies to and governs data collection, recording, updating, modification or corrections, usage, sharing, storage, retention and destruction or disposition (collectively, “data processing”) by ABS-CBN in the websites owned and/or operated by ABS-CBN, including the website you are currently accessing (the “Website”). You are hereby requested to accept and consent to the data processing rules and practices described in this Privacy Notice so that you may continue to use and enjoy the Website.</p>\n" +
            "\n" +
            "<p>Insofar as ABS-CBN processes your personal data for purposes of using and enjoying the Website, ABS-CBN shall comply with its obligations on data privacy, as specified in Republic Act No. 10173, otherwise known as the “Data Privacy Act of 2012”, its implementing rules and regulations, and all other relevant data privacy laws. Where applicable, ABS-CBN shall likewise comply with relevant data privacy laws of the country or territory where you are a citizen, a resident or otherwise accessing the Website.</p>\n" +
            "\n" +
            "<p>ABS-CBN encourages you to review the privacy statements or policies of websites you choose to link to from the Website (the “Linked Sites”) so that you can understand how these Linked Sites collect, use and share your information. ABS-CBN is not responsible for the privacy statements or policies or other content on websites downloaded from the Website and other websites operated by third parties.</p>\n" +
            "\n" +
            "<p><b>I. Data Processing</b></p>\n" +
            "\n" +
            "<p>ABS-CBN’s activities, procedures and objectives in relation to data processing are guided by, consistent with and pursuant to the principles of transparency, legitimate purpose and proportionality as provided by law.</p>\n" +
            "\n" +
            "<p><b>A. Data Collection:</b></p>\n" +
            "\n" +
            "<p>1. Personal Information you provide to ABS-CBN:</p>\n" +
            "\n" +
            "<p>To allow you to access and/or use the Website, including the creation, registration or maintenance of a user account specific to you (the “Account”), ABS-CBN may ask you to provide certain contact and personal identifiable details, such as your name, e-mail, home, work or some other address, telephone numbers (landline or mobile), as well as sensitive personal information, such as nationality, birthday, marital status, gender, educational attainment, occupation, religious, philosophical or political affiliations, family background, government issued data like social security number and passport details. ABS-CBN also collects anonymous demographic information, which is not unique to you, such as your ZIP code, preferences, interests and favorites. Please note that providing additional information about yourself may reveal your identity even when using the Website as an \"Anonymous\" user.</p>\n" +
            "\n" +
            "<p>Further information may be collected when ABS-CBN exchanges communications with you, for example, if you submit a request, contact ABS-CBN's support team, or report a violation or complaint to ABS-CBN’s Data Privacy Officer at privacy@broadcaster.example in accordance with your rights as provided below.</p>\n" +
            "\n" +
            "<p>Any such information you provide ABS-CBN is used for its internal purpose only and/or in connection with the Website, and will be treated with utmost confidentiality.</p>\n" +
            "\n" +
            "<p>Any false, incorrect, or outdated information may impair ABS-CBN's ability to provide you with the Website and to contact you when necessary. ABS-CBN will explicitly indicate the fields for mandatory completion. If you do not enter the requisite data in these fields, you may not be able to continue to use the Website.</p>\n" +
            "\n" +
            "<p>Content or materials you upload and any other information you submit in the Website will be posted along with other personally identifiable information. Therefore, you must exercise caution and common sense when submitting these content, materials or information. At the very least, you should demonstrate the same degree of caution as when publishing personal information by means other than the Internet and cellular services.</p>\n" +
            "\n" +
            "<p>2. Account Log-in Details you will use</p>\n" +
            "\n" +
            "<p>For some websites of ABS-CBN, you may be required to log-in to your Account. To login, you must use your username and password that ABS-CBN allocated to you or that you have selected for your Account (the “Account Log-in Details”). ABS-CBN may also establish and require from time to time additional or different means of identification and authentication for logging in and accessing the Website or for accessing certain features or designated sections of the Website.</p>\n" +
            "\n" +
            "<p>Please note that the Account Log-in Details will be used to identify you when you use the Website. Your username will be included along with any information you submit for posting. It will therefore be visible to others.</p>\n" +
            "\n" +
            "<p>Your Account Log-in Details are under your responsibility. You are fully accountable for any use or misuse of your Account and personal information as a result of conveying your Account Log-in Details to someone else. You must maintain your Account Log-in Details in absolute confidentiality and avoid disclosing them to others. We encourage you to change your password frequently and at least once every six (6) months.</p>\n" +
            "\n" +
            "<p>3. Meta-data that ABS-CBN collects from your use of the Website and view of sponsored Content</p>\n" +
            "\n" +
            "<p>ABS-CBN keeps track of your surfing and browsing of the Website and its Linked Sites, collects information about your use of the Website, and may collect information about the services that you use and how you use them, like when you visit different parts of the Website or view its sponsored content, and what selections you make.</p>\n" +
            "\n" +
            "<p>ABS-CBN may also automatically collect certain technical information such as:</p>\n" +
            "\n" +
            "<p>(a) Device information. ABS-CBN may collect device-specific information (such as your hardware model, operating system version, unique device identifiers, and mobile information if you use a mobile device to access the site);</p>\n" +
            "\n" +
            "<p>(b) Log information. When you use the services or view content provided by ABS-CBN, ABS-CBN may automatically collect and store certain information in server logs. This information may include:</p>\n" +
            "<p>• details of how you used our service, such as your navigation paths and search queries;</p>\n" +
            "<p>• mobile related information if you access the Website using your mobile device;</p>\n" +
            "<p>• internet protocol address;</p>\n" +
            "<p>• device event information such as crashes, system activity, hardware settings, browser type, browser language, the date and time of your request and referral URL; and</p>\n" +
            "<p>• cookies that may uniquely identify your browser or your account.</p>\n" +
            "\n" +
            "<p>For example, ABS-CBN may record the frequency and scope of your use of the Website, the duration of your sessions, the web pages that you visit, information that you read, content that you use or create, advertisements that you view or click on, your communications with other users and third parties, the Internet Protocol (IP) address and the name of the domain that serve you to access the Website, and the geographic location of the computer system that you are using to log-in. Such data is usually automatically collected and stored among others in log files of the Website's computer servers.</p>\n" +
            "\n" +
            "<p>(c) Location and/or Route Information. Whether as \"Anonymous\" or as registered user, when you use your Mobile Phone with a copy of the Website, ABS-CBN collects your location and route information. ABS-CBN uses that information to provide you and other users with the Website. ABS-CBN may make further use of your location and route information by providing you information about sites, shops and other places and attractions in your close vicinity.</p>\n" +
            "\n" +
            "<p>4. Cookies</p>\n" +
            "\n" +
            "<p>ABS-CBN may install \"cookies\" to help you personalize your experience with the Website. A “cookie” is an HTTP file that is placed on your browser by a web page server. Cookies cannot be used to run programs or deliver viruses to your device. Cookies are uniquely assigned to you, and can only be read by the web page server of the Website that issued the cookie to you.</p>\n" +
            "\n" +
            "<p>You can accept or decline cookies by modifying your browser setting to decline cookies if you prefer. Unless you have modified your browser setting to decline the cookie, if you continue to use the Website, the cookie will be automatically installed. If you choose to decline cookies, you may not be able to fully experience the interactive features of the Website or the Linked Sites you visit.</p>\n" +
            "\n" +
            "<p>One of the primary purposes of cookies is to provide a convenience feature to save you time by informing the web server that you have returned to a specific page. For example, if you personalize the website pages, or register with Linked Sites or services, a cookie helps the Website to recall your behavioral information on subsequent visits. When you return to the Website, your behavioral information from your previous visits can be retrieved, so the Website and its features can be customized based on your data.</p>\n" +
            "\n" +
            "<p>5. Information collected by the government</p>\n" +
            "\n" +
            "<p>You acknowledge that, pursuant to Republic Act No. 10175, or the Cybercrime Prevention Act of 2015 (the “Cybercrime Law”), law enforcement authorities, with due cause, shall be authorized to collect or record by technical or electronic means traffic data in real-time associated with specified communications transmitted by means of a computer system.</p>\n" +
            "\n" +
            "<p>Traffic data refer only to the communication’s origin, destination, route, time, date, size, duration, or type of underlying service, but not content, nor identities.</p>\n" +
            "\n" +
            "<p>Pursuant to the Cybercrime Law, the integrity of traffic data and subscriber information relating to communication services provided by a service provider shall be preserved for a minimum period of six (6) months from the date of the transaction. Content data shall be similarly preserved for six (6) months from the date of receipt of the order from law enforcement authorities requiring its preservation.</p>\n" +
            "\n" +
            "<p><b>B. Data Usage:</b></p>\n" +
            "\n" +
            "<p>1. Performance of services</p>\n" +
            "\n" +
            "<p>The information gathered by ABS-CBN about you is used to operate the Website and deliver the services you have requested.</p>\n" +
            "\n" +
            "<p>2. Behavior Tracking for Customer Customization</p>\n" +
            "\n" +
            "<p>ABS-CBN keeps track of your surfing and browsing of the Website and its Linked Sites, essentially logging information about the sections and web pages that you visit and the actions you take. ABS-CBN monitors these connections in order to determine what ABS-CBN services are most popular and use this data to deliver customized content and advertising within the Website to customers whose behavior indicates that they are interested in a particular subject area. Generally, ABS-CBN monitors your browsing behavior to give you – the customer - the most efficient service and the most satisfactory experience that ABS-CBN can provide.</p>\n" +
            "\n" +
            "<p>If you do not wish ABS-CBN to track your behavior in our Website, your option is limited to closing the Website.</p>\n" +
            "\n" +
            "<p>3. Marketing, Promotions and Surveys</p>\n" +
            "\n" +
            "<p>ABS-CBN also uses your personal data to inform you of other products or services available from ABS-CBN, its affiliates, subsidiaries and external business partners. Thus, ABS-CBN may contact you for any or all of the purposes below:</p>\n" +
            "\n" +
            "<p>(a) to market, promote and advertise our products, services, events, initiatives and activities;</p>\n" +
            "<p>(b) to customize our advertising, promotional and marketing activities;</p>\n" +
            "<p>(c) to conduct research, survey and perform statistical analyses of user behavior in order to measure relative consumer interest on our various products, services and activities; and</p>\n" +
            "<p>(d) to promote and manage our customer loyalty program(s).</p>\n" +
            "\n" +
            "<p>From time to time, ABS-CBN may also contact you to participate in surveys on your opinion of current services or of potential new services that may be offered by ABS-CBN, its affiliates, subsidiaries or partners. Your participation in the survey is optional and not a condition for the continued use or access to the Website.</p>\n" +
            "\n" +
            "<p>4. Aggregated Data and Analytics</p>\n" +
            "\n" +
            "<p>ABS-CBN may also use collected data to create aggregated anonymous data and to use and share such data with its affiliates, subsidiaries, external business partners and Trusted Contractors (as defined below), for research, analysis and evaluation to improve ABS-CBN’s performance and delivery of services. ABS-CBN shall make commercially reasonable efforts to remove or obscure your personally identifiable information that are used for aggregated and analytics purposes.</p>\n" +
            "\n" +
            "<p><b>C. Data Sharing:</b></p>\n" +
            "\n" +
            "<p>1. Cross-Promotions with ABS-CBN Affiliates, Subsidiaries, and External Business Partners</p>\n" +
            "\n" +
            "<p>ABS-CBN may, from time to time, contact you on behalf of its affiliates, subsidiaries and external business partners about a particular offering that may be of interest to you. In these cases, your unique personally identifiable information is not transferred to the affiliate, subsidiary or external business partners.</p>\n" +
            "\n" +
            "<p>2. Services of Trusted Contractors engaged by ABS-CBN</p>\n" +
            "\n" +
            "<p>ABS-CBN has contracted and may further contract trusted third party service providers to perform certain activities on behalf of ABS-CBN, to help ABS-CBN in delivering the services to you, or to help ABS-CBN in performing statistical analysis, sending you email or postal mail, providing customer support or arrangement for deliveries (“Trusted Contractors”). These Trusted Contractors may have access to, process, record, use, store, retain, or destroy, your personal data for the purposes stated in this Privacy Notice. All such Trusted Contractors are prohibited from using your personal data except to provide these services to ABS-CBN, and are required to keep and maintain the confidentiality of your data. ABS-CBN shall be responsible to you for safeguarding your personal information, unless you have entered into an agreement with such Trusted Contractor that would directly allow them to use and disclose your personally identifiable information.</p>\n" +
            "\n" +
            "<p>Please note that ABS-CBN shall never sell, rent or lease its customer lists to third parties.</p>\n" +
            "\n" +
            "<p>3. Disclosures</p>\n" +
            "\n" +
            "<p>Except as otherwise expressly provided in this Privacy Notice or in the Terms of Use of the Website or as otherwise expressly authorized by you, ABS-CBN will not give any of your personal information to any third party. However, ABS-CBN does not guarantee the security of any of your private transmissions against unauthorized or unlawful interception or access by third parties. Further, you hereby acknowledge that ABS-CBN may have to disclose such information to its authorized agents or representative, employees, consultants, and personnel on a need to know basis in any and all instances when such disclosure is necessary for the execution of efforts geared towards overall customer satisfaction, which include information dissemination through marketing or telemarketing of ABS-CBN and its subsidiaries’ and affiliates’ products and other means, facilitating service requests and maintenance work, and the like. Furthermore, ABS-CBN can (and you authorize us to) disclose any information about you to private entities, law enforcement agencies or government officials, as ABS-CBN, in its sole discretion, believe necessary or appropriate to investigate or resolve possible problems or inquiries, or as otherwise required by law, regulation, legal process or governmental request or in order to comply with an investigatory, legal, regulatory or administrative proceeding (including a subpoena, civil investigative demand or similar process) or a court order, or to edit, refuse to post or to remove any information or materials, in whole or in part, in ABS-CBN's sole discretion.</p>\n" +
            "\n" +
            "<p>Nonetheless, ABS-CBN will not disclose sensitive personal information without your explicit consent.</p>\n" +
            "\n" +
            "<p>4. Community Services</p>\n" +
            "\n" +
            "<p>The Website may contain bulletin board services, chat areas, news groups, forums, communities, personal pages, calendars, and/or other message or communication facilities designed to enable you to communicate with the public at large or with a group (collectively, \"Community Services\"). ABS-CBN has no obligation to monitor the Community Services. You agree to use the Community Services only to post, send and receive messages and material that are proper and related to the particular Communication Service. You agree to be responsible for any personally identifiable information or personally sensitive data that you disclose through the Community Services, which may be collected and used by any third party.</p>\n" +
            "\n" +
            "<p>5. Integration with social networks</p>\n" +
            "\n" +
            "<p>You may choose to share information between your Account and your social network accounts (such as Facebook, YouTube, Instagram, Twitter). Through this option, you may choose to have personal information and other content about you available from social networks, transmitted and shared through the Website. Similarly, you may choose to have personal information and other content about you available from ABS-CBN, including your location and route information, transmitted to and shared through your social network account if you choose to share this information.</p>\n" +
            "\n" +
            "<p>When you connect to the social network account through the Website for the first time or otherwise make the Website interact with your social network account, you will be asked to permit the social network to share your personal information stored on such social network with the Website. ABS-CBN collects your information from your social networks account only in accordance with the privacy settings you have set up under your social networks accounts. Accordingly, ABS-CBN only collects such information which you allowed the social network(s) to share with third parties (such as your name, email address, list of friends, profile picture, other information you make publicly available via the applicable social network and/or other information you authorize us to access by authorizing the social network to provide such information) subject to the privacy settings that you have set in such social network accounts. You understand that the Website may access, make available and store (if applicable and as permitted by the third party social network and authorized by you) the information in your social network accounts so that it is available on and through your Account with ABS-CBN.</p>\n" +
            "\n" +
            "<p>By setting your Account to integrate with social networks, including by signing onto ABS-CBN through your social network accounts, you agree to share information (including personally identifiable information) between ABS-CBN and these social networks, for the purposes provided under this Privacy Notice and such social networks’ privacy policy.</p>\n" +
            "\n" +
            "<p>The social network's use of information made available by ABS-CBN is governed by that social network's privacy policy and controlled by the social network, not by this Privacy Notice or ABS-CBN.</p>\n" +
            "\n" +
            "<p>Please note that certain information which you have defined as private on your third party social network accounts may become public to other ABS-CBN users through the Website if you have defined such information to be public on the Website.</p>\n" +
            "\n" +
            "<p><b>D. Data Storage, Protection, Retention:</b></p>\n" +
            "\n" +
            "<p>1. Storage</p>\n" +
            "\n" +
            "<p>Your personal data are stored in ABS-CBN corporate database and systems located in its principal office, or in corporate subscribed cloud storage, or data storage facilities, such as servers, located in Philippines and the United States of America. The database is controlled and can be accessed electronically only by select administrative staff of ABS-CBN or its duly authorized Trusted Contractors.</p>\n" +
            "\n" +
            "<p>2. Security Measures</p>\n" +
            "\n" +
            "<p>ABS-CBN implements reasonable and appropriate organizational, physical, and technical security measures to protect any data, such as personal information, meta-data or otherwise, that ABS-CBN collects from you.</p>\n" +
            "\n" +
            "<p>These security measures aim to maintain the confidentiality, integrity and availability of your personal data against any accidental or unlawful destruction, alteration, and disclosure, as well as against any other unlawful processing. ABS-CBN uses commercially reasonable methods, technology and tools to secure your personal data from unauthorized access, use or disclosure. ABS-CBN secures the personally identifiable information you provide in the Website in a controlled, secure environment, protected from unauthorized access, use or disclosure. When personal data (such as a credit card number) is transmitted to other websites, it is protected through the use of encryption, such as the Secure Socket Layer (SSL) protocol.</p>\n" +
            "\n" +
            "<p>ABS-CBN also has stringent protocols, policies and procedure for the collection, processing, and storage of personal data, including but not limited to ensuring that office spaces and work station shall provide privacy to anyone processing your personal data, encrypting your personal data during storage and while in process, restricted access protocols, authentication procedures and regular scanning, testing and upgrading of its security measures against data breaches.</p>\n" +
            "\n" +
            "<p>3. No Liability for Other Users’ Conduct</p>\n" +
            "\n" +
            "<p>ABS-CBN takes great measures to provide you with the best experience you can have while using the Website. However, ABS-CBN has no control over the conduct of any user, and disclaims all liability in this regard. Users are advised to carefully and thoroughly consider whether or not to make public or available any information and carefully examine all necessary details related to any communication with other users prior to any engagement or communication being made.</p>\n" +
            "\n" +
            "<p>Participating in any user's activities as a result, directly or indirectly, from using the Website, is entirely at your own risk. ABS-CBN is not a party to any agreement entered into between the users in any circumstances. The user has the sole and ultimate responsibility regarding compliance with all laws, regulation or any other duty. ABS-CBN does not accept any liability for any loss, damage, cost or expense that you may suffer or incur as a result of or in connection with your participation in any activity or event initiated, held or conducted by a user or a third party nor in connection to any agreement between the users or third parties, including any activity or event related in any way, directly or indirectly, to the Website or the use thereof.</p>\n" +
            "\n" +
            "<p>4. Retention</p>\n" +
            "\n" +
            "<p>ABS-CBN will retain your personal data for the duration it deems necessary for its reasonable business needs to ensure full delivery and performance of the services you require or for as long as necessary to fulfil the purposes ABS-CBN collected it for, including for the purposes of satisfying any legal, accounting, or reporting requirements, or for complying with any applicable law, regulation, legal process or governmental requests.</p>\n" +
            "\n" +
            "<p>To determine the appropriate retention period for personal data, ABS-CBN shall consider the amount, nature, and sensitivity of the personal data, the potential risk of harm from unauthorised use or disclosure of your personal data, the purposes for which ABS-CBN process your personal data and whether ABS-CBN can achieve those purposes through other means, and the applicable legal requirements.</p>\n" +
            "\n" +
            "<p>Thereafter, your personal data may be anonymized or destroyed. When anonymized for research or statistical purposes, your personal data will and can no longer be associated with you, in which case ABS-CBN may use this information indefinitely without further notice to you. ABS-CBN may at all times review, retain and disclose any other information as ABS-CBN deems necessary to satisfy any applicable law, regulation, legal process or governmental request and ABS-CBN's needs and necessities. By doing so, ABS-CBN does not either expressly or impliedly endorse, affirm or in any manner assume any responsibility for such communications.</p>\n" +
            "\n" +
            "<p><b>III. Your Rights under this Privacy Notice</b></p>\n" +
            "\n" +
            "<p><b>A. Rights to your Personal Data</b></p>\n" +
            "\n" +
            "<p>ABS-CBN recognizes and adheres to your rights to your personal data as provided under relevant data privacy laws. At any time you may deem necessary or convenient, you may correct, edit, modify or update the personal information or sensitive personal information that you provided in the Website.</p>\n" +
            "\n" +
            "<p>Further, you have the right to:</p>\n" +
            "\n" +
            "<p>(a) access, retrieve, copy, and otherwise be informed about your personal data that was processed, manner by which such data were processed, date when your personal data was last accessed and modified;</p>\n" +
            "<p>(b) dispute the inaccuracy in your personal data;</p>\n" +
            "<p>(c) suspend, withdraw, or order the blocking, removal, or destruction of your personal data from ABS-CBN’s system;</p>\n" +
            "<p>(d) be indemnified for any damages you may have sustained due to such inaccurate, incomplete, false, unlawfully obtained or unauthorized use of your personal data attributable to ABS-CBN’s fault or negligence; and/or</p>\n" +
            "<p>(e) object to the processing of your personal data, including processing for direct marketing, automated processing or profiling.</p>\n" +
            "\n" +
            "<p>Should you wish to exercise any of the foregoing rights, please contact us, by sending an email to privacy@broadcaster.example. ABS-CBN shall endeavor to reply to or otherwise act on your concerns without undue delay and in any event within one (1) month from our receipt of your email. That period may be extended by a further period of two (2) months where necessary, taking into account the complexity and number of requests. ABS-CBN will inform you of any such extension within one (1) month of receipt of your email, together with the reason for the delay.</p>\n" +
            "\n" +
            "<p>B. Changes to this Privacy Notice</p>\n" +
            "<p>ABS-CBN may amend this Privacy Notice at any time in its sole discretion. Any amendments or modifications to this Privacy Notice may be effected by ABS-CBN through announcements made through the Website and/or written notice, advice or material sent to you.</p>\n" +
            "\n" +
            "<p>C. Contact Information</p>\n" +
            "\n" +
            "<p>ABS-CBN welcomes your comments, questions and suggestions regarding this Privacy Notice. You may contact broadcaster.example at privacy@broadcaster.example. ABS-CBN will use commercially reasonable efforts to promptly reply to your comments and/or questions.</p>\n" +
            "\n" +
            "<p>D. Opting out</p>\n" +
            "\n" +
            "<p>At all times you may de-register or cancel your Account or uninstall the Website, by using the Website's uninstall option, or by using the programs removal feature of your operating system. Following the uninstallation process, ABS-CBN will not be able to collect any further location-based information from you, or provide you with location-based information about sites, shops and other places and attractions in your close vicinity.</p>\n" +
            "\n" +
            "<p>In some circumstances, you can ask us to delete your personal data. If you wish to remove personally identifying details from ABS-CBN's servers, please contact privacy@broadcaster.example for the facilitation of the request.</p>";

    /**
     * This is the same kind of HTML text, with the same single-constant size limit as the text
     * above. The "&lt;" entity keeps the angle-bracket placeholder in the contact lines from being
     * read as the start of a tag. A bare "<" there would make the renderer swallow the words after
     * it. Keep the entity if that wording is edited.
     */
    public static final String abs_terms_and_conditions = "<p><b>TERMS OF USE</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN Corporation (“ABS-CBN”) allows you access to the ABS-CBN TVplus Go app (the “Application”) using the ABS-CBN TVplus Go device you purchased. The Application is offered to you conditioned on your agreement to the terms and conditions of this Terms of Use. Your use of the android.app.Application constitutes your agreement to all such terms, conditions, and any rules of conduct as ABS-CBN may implement.</p>\n" +
            "\n" +
            "\n" +
            "<p>Access to the Application includes the capability to watch free-to-air channels. ABS-CBN reserves the right to provide additional services (the “Additional Services”), such as pay-per-view programs, exclusive/premium channels, and other value-added services, among others. The provision of such Additional Services may be subject to separate charges.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>MINIMUM SYSTEM REQUIREMENTS</b></p>\n" +
            "\n" +
            "\n" +
            "<p>Access to the Application using the ABS-CBN TVplus Go device requires the use of a mobile handset with the following minimum specifications:</p>\n" +
            "\n" +
            "\n" +
            "<p>a. Android 5.0 and higher</p><p>b. At least 1GB RAM</p><p>c. USB OTG</p><p>d. Dual core processor and higher</p>\n" +
            "<p><b>USAGE FEES</b></p>\n" +
            "\n" +
            "\n" +
            "<p>The first registration of ABS-CBN TVplus Go device using a mobile handset shall be free of charge. Should you wish to watch exclusive TVplus channels using another mobile handset, an additional registration fee shall be charged before being granted such additional access. Payment of the additional registration fee for the subsequent mobile handset use is necessary to gain full access to all the features of the Application.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>MODIFICATION OF THE TERMS OF USE</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN may amend this Terms of Use at anytime in its sole discretion. Any amendments or modifications to this Terms of Use shall be posted in the Application. It is your duty and responsibility to keep yourself informed of such amendments. Further, your use of the Application after the effective date of any such amendments constitute your agreement to comply and be bound by such amendments, including but not limited to the charges associated with the use of the Application, if any.</p>\n" +
            "\n" +
            "\n" +
            "<p>Other than the web pages operated by ABS-CBN which are linked to the Application, the Application may contain links to other websites (collectively, the \"Linked Sites\"). The Linked Sites are not under the control of ABS-CBN and ABS-CBN is not responsible for the contents of any Linked Site, including without limitation any link contained in a Linked Site, or any changes or updates to a Linked Site. ABS-CBN is not responsible for webcasting or any other form of transmission received from any Linked Site. ABS-CBN is providing these links to you only as a convenience, and the inclusion of any link does not imply endorsement by ABS-CBN of the site or any association with its operators.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>NO UNLAWFUL OR PROHIBITED USE</b></p>\n" +
            "\n" +
            "\n" +
            "<p>You acknowledge that : (i) by using the Application, you will have access to, among others, software, graphics, news, publications, articles, photographs, sound effects, music, videos and text (collectively, the “Content”); (ii) the Content may be provided under license by independent content providers, including content contributions from members of said independent content providers (all such independent content providers shall collectively be referred as the “Content Providers”); and (iii) that ABS-CBN and the Content Providers have rights in their respective Content under copyright and other applicable laws, and that you accept full responsibility and liability for your use of any Content in violation of any such rights. You agree that you will not use any Content other than in connection with the use of the Application and for its intended purpose only. You agree that ABS-CBN has the right, but not the obligation, to remove any Content at any time for any reason including those it deems to be harmful, offensive, or otherwise in violation of this Terms of Use. You acknowledge that you do not have the right to copy, create, publish, distribute, create derivative works from or use any Content except as expressly permitted under this Terms of Use or by ABS-CBN.</p>\n" +
            "\n" +
            "\n" +
            "<p>As a condition of your use of the Application, you warrant to ABS-CBN that you will not use the Application, or any of its components, for any purpose that is unlawful or prohibited by these terms, conditions, and notices. You may not use the Application in any manner which could damage, disable, overburden, or impair the Application or interfere with any other party's use and enjoyment of the Application. You may not sell or auction any accounts, characters, items or copyrighted material in or from the Application. You may not obtain or attempt to obtain any materials or information through any means not intentionally made available or provided for through the Application.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>PARENTAL GUIDANCE</b></p>\n" +
            "\n" +
            "\n" +
            "<p>While ABS-CBN may choose to monitor and take action upon inappropriate Content, chat or links to the Application, it is possible that at any time there may be language or other material accessible on or through the Application that may be inappropriate for children or offensive to some users of any age, nationality or culture. ABS-CBN cannot ensure that other users will not provide Content or access to Content that parents or guardians may find inappropriate or that any user may find objectionable. ABS-CBN does not as a matter of policy pre-screen the content of the materials or communications transmitted by each user. It shall be your responsibility to screen and access Content that are appropriate to your age level and further warrants that you have secured the necessary consent and advice from your parents and/or guardian to avail or use the Application.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>INTERRUPTION OF SERVICE</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN reserves the right to interrupt use and access to the Application from time to time, with or without prior notice, in order to perform maintenance. You also acknowledge that the access to the Application may be interrupted for reasons beyond the control of ABS-CBN, and ABS-CBN cannot guarantee that you will be able to access the Application whenever you may wish to do so. ABS-CBN shall not be liable for any interruption and/or access delay or failure to the Application resulting from any maintenance work performed, or for causes beyond its reasonable control or for any disruptions arising from or attributable to your actions.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>DISCLAIMER OF WARRANTY AND LIABILITY</b></p>\n" +
            "\n" +
            "\n" +
            "<p>THE INFORMATION, SOFTWARE, PRODUCTS, AND SERVICES INCLUDED IN OR AVAILABLE THROUGH THE APPLICATION MAY INCLUDE INACCURACIES OR TYPOGRAPHICAL ERRORS. CHANGES ARE PERIODICALLY ADDED TO THE INFORMATION THEREIN. ABS-CBN AND/OR ITS SUPPLIERS MAY MAKE IMPROVEMENTS AND/OR CHANGES IN THE APPLICATION AT ANY TIME. ADVICE RECEIVED VIA THE APPLICATION SHOULD NOT BE RELIED UPON FOR PERSONAL, MEDICAL, LEGAL OR FINANCIAL DECISIONS AND YOU SHOULD CONSULT AN APPROPRIATE PROFESSIONAL FOR SPECIFIC ADVICE TAILORED TO YOUR SITUATION. ABS-CBN PROVIDES THE APPLICATION, AND ALL ITS COMPONENTS, ON AN \"AS IS\" BASIS, and HEREBY EXPRESSLY DISCLAIMS ALL WARRANTIES OR CONDITIONS OF ANY KIND, WRITTEN OR ORAL, EXPRESS, IMPLIED OR STATUTORY, INCLUDING WITHOUT LIMITATION ANY IMPLIED WARRANTY OF TITLE, NON-INFRINGEMENT, MERCHANTIBILITY OR FITNESS FOR A PARTICULAR PURPOSE. WITHOUT LIMITING THE FOREGOING, ABS-CBN DOES NOT ENSURE CONTINUOUS, ERROR-FREE, SECURE OR VIRUS-FREE OPERATION OF THE APPLICATION. IN NO EVENT SHALL ABS-CBN, ITS PARENT COMPANY, AFFILIATES AND SUBSIDIARIES WORLDWIDE AND/OR ITS SUPPLIERS OR ANY OF ITS SHAREHOLDERS, PARTNERS, DIRECTORS, OFFICERS, EMPLOYEES, AGENTS OR SUPPLIERS, BE LIABLE TO YOU OR ANY THIRD PARTY FOR ANY DIRECT, INDIRECT, PUNITIVE, INCIDENTAL, SPECIAL, CONSEQUENTIAL DAMAGES OR ANY DAMAGES WHATSOEVER INCLUDING, WITHOUT LIMITATION, DAMAGES FOR LOSS OF USE, DATA OR PROFITS, ARISING OUT OF OR IN ANY WAY CONNECTED WITH THE USE OR PERFORMANCE OF THE APPLICATION, WITH THE DELAY OR INABILITY TO USE THE APPLICATION OR RELATED SERVICES, THE PROVISION OF OR FAILURE TO PROVIDE SERVICES, OR FOR ANY INFORMATION, SOFTWARE, PRODUCTS, SERVICES, CONTENT AND RELATED GRAPHICS OBTAINED THROUGH THE APPLICATION, OR OTHERWISE ARISING OUT OF THE USE OF THE APPLICATION, WHETHER BASED ON CONTRACT, TORT, NEGLIGENCE, STRICT LIABILITY OR OTHERWISE, EVEN IF ABS-CBN OR ANY OF ITS SUPPLIERS HAS BEEN ADVISED OF THE POSSIBILITY OF DAMAGES. IF YOU ARE DISSATISFIED WITH ANY PORTION OF THE APPLICATION, OR WITH ANY OF THESE TERMS OF USE, YOUR SOLE AND EXCLUSIVE REMEDY IS TO DISCONTINUE USING THE APPLICATION.</p>\n" +
            "\n" +
            "\n" +
            "<p>THE WARRANTY PROVIDED BY ABS-CBN COVERS ONLY THE PURCHASED ABS-CBN TVplus Go DEVICE. THE WARRANTY DOES NOT EXTEND TO THE MOBILE HANDSET TO BE USED WITH THE ABS-CBN TVplus GO DEVICE.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>INDEMNIFICATION</b></p>\n" +
            "\n" +
            "\n" +
            "<p>At ABS-CBN’s request, you agree to defend, indemnify and hold harmless ABS-CBN, its parent company, affiliates, subsidiaries, shareholders, partners, directors, officers, employees, agents or suppliers, its licensees, distributors and Content Providers, from all damages, liabilities, claims and expenses, including attorneys' fees and costs, arising from your breach or violation of any of the conditions of this Terms of Use.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>SERVICE CONTACT</b></p>\n" +
            "\n" +
            "\n" +
            "<p>Text HELP &lt;your TVplus Go concern> to 12345</p>\n" +
            "\n" +
            "\n" +
            "<p><b>TERMINATION / ACCESS RESTRICTION</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN may terminate your access to the Application immediately and without notice under the following circumstances:</p>\n" +
            "<p>a. if you breach or violate any of the conditions, obligations or provisions in this Terms of Use and/or Privacy Statement;</p>\n" +
            "<p>b. if you infringe any third party intellectual property rights or exposes the Application, ABS-CBN, its parent company, subsidiaries and affiliates, and their officers, employees and representatives from any possible damages, liabilities, claim or action for infringement of intellectual property rights;</p>\n" +
            "<p>c. if ABS-CBN is unable to verify or authenticate any information you have provided; or</p>\n" +
            "<p>d. upon any act whatsoever you made which is, in ABS-CBN’s sole discretion, inappropriate and/or in violation of the spirit of fair play, good faith and equity</p>\n" +
            "\n" +
            "\n" +
            "<p>The rights of ABS-CBN to terminate your access to the Application shall be in addition to any other rights or remedies it may have at law or in equity.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>GENERAL</b></p>\n" +
            "\n" +
            "\n" +
            "<p>To the maximum extent permitted by law, this Terms of Use is governed by the laws of the Philippines. You hereby consent to the exclusive jurisdiction and venue of courts in the Philippines, without applying any conflicts of law principle which would require application of the law of any other jurisdiction, in all disputes arising out of or relating to the use of the Application. You agree that no joint venture, partnership, employment, or agency relationship exists between you and ABS-CBN, or its parent, subsidiary or affiliate as a result of this Agreement or use of the Application. ABS-CBN's performance of this Agreement is subject to existing laws and legal process, and nothing contained in this Agreement is in derogation of ABS-CBN’s right to comply with governmental, court and law enforcement requests or requirements relating to your use of the Application or information provided to or gathered by ABS-CBN with respect to such use. If any part of this Terms of Use is determined to be invalid or unenforceable pursuant to applicable law including, but not limited to, the warranty disclaimers and liability limitations set forth above, then the invalid or unenforceable provision will be deemed superseded by a valid, enforceable provision that most closely matches the intent of the original provision and the remainder of the agreement shall continue in effect. Unless otherwise specified herein, this Terms of Use constitutes the entire agreement between you and ABS-CBN with respect to the Application and it supersedes all prior or contemporaneous communications and proposals, whether electronic, oral or written, between the user and ABS-CBN with respect to the Application.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>INTELLECTUAL PROPERTY</b></p>\n" +
            "\n" +
            "\n" +
            "<p>All copyright, trademarks, design rights, patents and other intellectual property rights (registered and unregistered) in and on ABS-CBN TVplus Go and all content (including all applications) located on the Application shall remain vested in ABS-CBN. You may not copy, reproduce, republish, disassemble, decompile, reverse engineer, download, post, broadcast, transmit, make available to the public, or otherwise use ABS-CBN content in any way except for your own personal, non-commercial use. You also agree not to adapt, alter or create a derivative work from any ABS-CBN TVplus Go content except for your own personal, non-commercial use. Any other use of ABS-CBN TVplus Go content requires the prior written permission of ABS-CBN.</p>\n" +
            "\n" +
            "\n" +
            "<p>The names, images and logos identifying ABS-CBN TVplus Go or third parties and their products and services are subject to copyright, design rights and trademarks of ABS-CBN TVplus Go or any of its subsidiaries and/or third parties. Nothing contained in these terms shall be construed as conferring any license or right to use any trade mark, design right or copyright of ABS-CBN TVplus Go or any of its subsidiaries or any other third party.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>PRIVACY POLICY</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN Corporation (“ABS-CBN”) is committed to protecting your privacy and developing a technology that gives you a powerful but secured and safe experience. This Privacy Statement (the “Privacy Statement”) applies to the Application and governs data collection and usage. By using the Application, you consent to the data practices described in this Privacy Statement.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>Collection of your Personal Information</b></p>\n" +
            "\n" +
            "<p>ABS-CBN collects personally identifiable information, such as your e-mail address, name, home or work address or telephone number. ABS-CBN also collects anonymous demographic information, which is not unique to you, such as your ZIP code, age, gender, preferences, interests and favorites. There is also information about your device hardware and software that is automatically collected by ABS-CBN such as your IP address, browser type, domain names, access times and referring website addresses. This information is used by ABS-CBN for the operation of the Application and for delivery of the service, to maintain and improve quality of the service, and to provide general statistics regarding use of the Application. ABS-CBN encourages you to review the privacy statements of websites you choose to link to from the Application so that you can understand how these websites collect, use and share your information. ABS-CBN is not responsible for the privacy statements or other content on websites outside of the Application and other websites operated by ABS-CBN.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>Use of your Personal Information</b></p>\n" +
            "\n" +
            "\n" +
            "<p>The personal information gathered by ABS-CBN about you is used to operate the Application and deliver the services you have requested. Your agreement to this Terms of Use serves as your consent for ABS-CBN to disclose, share, store, and transfer your personal information to its subsidiaries and affiliates worldwide (the “Subsidiaries and Affiliates”). ABS-CBN, its Subsidiaries and Affiliates may also use your personally identifiable information to:</p>\n" +
            "\n" +
            "\n" +
            "<p>i. Market, promote, and advertise its products, services and activities;</p>\n" +
            "<p>ii. Customize its advertising and marketing activities, and improve their services;</p>\n" +
            "<p>iii. Fulfill your requests for products and services;</p>\n" +
            "<p>iv. Conduct research, perform statistical analyses of user behavior in order to measure relative customer interest on various products and services, or in general, to gather information relevant to ABS-CBN’s and its related companies’ products and services;</p>\n" +
            "<p>v. Promote and manage its customer relations, and promote, manage and implement its customer loyalty program;</p>\n" +
            "<p>vi. To pass on information to the relevant government agency or institution as may be required; and,</p>\n" +
            "<p>vii. Contact you or communicate with you through any of the contact numbers or modes which you provided or may provide for any of the foregoing purposes, directly or through their representatives, trusted business partners or its service providers.</p>\n" +
            "\n" +
            "<p>ABS-CBN does not sell, rent or lease its customer lists and personal information gathered to third parties. ABS-CBN may, from time to time, contact you on behalf of external business partners about a particular offering that may be of interest to you. In those cases, your unique personally identifiable information (e-mail, name, address, telephone number) is not transferred to the third party. In addition, ABS-CBN may share data with its Subsidiaries and Affiliates and trusted partners worldwide that help ABS-CBN in delivering the services to you, or to help ABS-CBN in performing statistical analysis, sending you email or postal mail, providing customer support or arrangement for deliveries. All such Subsidiaries and Affiliates or partners are prohibited from using your personal information except for the purposes specified herein, and are required to maintain the confidentiality of your information, unless you have entered into an agreement with such Subsidiary, Affiliate, or partner that would allow them to use and disclose your personally identifiable information, or have given your permission therefor. ABS-CBN does not use or disclose sensitive personal information, such as race, religion, or political affiliations, without your explicit consent. ABS-CBN keeps track of your browsing and viewing of the Application and its linked sites, essentially logging information about the sections that you watch and the actions you undertake. ABS-CBN monitors these connections in order to determine what ABS-CBN services are most popular and use this data to deliver customized content and advertising within the Application to customers whose behavior indicates that they are interested in a particular subject area. Generally, ABS-CBN monitors your browsing behavior to give you – the customer - the most efficient service that ABS-CBN can provide. The foregoing notwithstanding, ABS-CBN, its Subsidiaries and Affiliates can (and you authorize us to) disclose any information about you to private entities, law enforcement agencies or government officials, as ABS-CBN, the Subsidiaries and Affiliates, in their discretion, believe necessary or appropriate to investigate or resolve possible problems or inquiries, or as otherwise required by law, regulation, legal process or governmental request, or to protect the security of other users of the Application, or the public.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>Opt-Out Mechanism</b></p>\n" +
            "\n" +
            "\n" +
            "<p>If at any time you wish to receive information on the manner relating to the processing of the information provided, to stop receiving communications from ABS-CBN and its related companies, or to revoke or modify the permission granted herein to ABS-CBN and its related companies, you may Text HELP &lt;your message> to 12345. Until we receive notice from you revoking or modifying the permission granted herein, you agree to allow us to use your Personal Information in accordance herewith.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>Security of your Personal Information</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN secures your personal information from unauthorized access, use or disclosure. ABS-CBN secures the personally identifiable information you provide on computer servers in a controlled, secure environment,protected from unauthorized access, use or disclosure. When personal information (such as a credit card number) is transmitted to other Web sites, it is protected through the use of encryption, such as the Secure Socket Layer (SSL) protocol.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>Changes to this Privacy Statement</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN may amend this Privacy Statement at anytime in its sole discretion. Any amendments or modifications to this Privacy Statement shall be posted in the Application. It is your duty and responsibility to keep yourself informed of such amendments. Further, your use of the Application after the effective date of any such amendments constitute your agreement to comply and be bound by such amendments.</p>\n" +
            "\n" +
            "\n" +
            "<p><b>Contact Information</b></p>\n" +
            "\n" +
            "\n" +
            "<p>ABS-CBN welcomes your comments, questions and suggestions regarding this Privacy Statement. If you have questions or suggestions, or if you have any changes or errors related to your personal information, you may text HELP &lt;your TVplus Go concern> to 12345. We will use commercially reasonable efforts to promptly reply to your comments and/or questions.</p>";

    /**
     * This is a boolean compile-time constant, so any branch guarded by it is settled when each
     * referring class is compiled. The language allows an if on such a false constant to compile
     * even though its body can never run. While the value is false, code inside an if guarded by
     * it does not execute. Setting it to true affects only the classes compiled after the change.
     */
    public static final boolean VERIFY_SIM = false;
    /**
     * The value is text in year-month-day form, with a four-digit year and two-digit month and
     * day, not a date object. Strings of that fixed, zero-padded shape sort in the same order as
     * the days they name, so compareTo against another string of the same shape orders the two
     * days correctly. A value with a single-digit month would break that ordering. Turning the
     * value into a date needs a parser with a matching pattern, such as yyyy-MM-dd.
     */
    public static final String VERIFY_TIME = "2020-08-30";

    /**
     * The name is plain text with no extension. Because it is a compile-time constant, referring
     * classes keep their copy until they are recompiled. Nothing in this class moves data stored
     * under an earlier name to a new one.
     */
    public static final String DATABASE_NAME = "WifiTV";// name of the database
    /**
     * Case matters here: "reSelect" and "reselect" are different strings under String.equals and
     * as map or bundle keys. Writers and readers of this key stay in step only if both use this
     * constant rather than retyping the text.
     */
    public static final String RESELECT = "reSelect";

    /**
     * The news categories use the six values 0 to 5 with no gap or repeat: All_NEWS 0, MORNING 1,
     * NOON 2, EVENING 3, ROUTINE 4 and OTHER 5. Declaration order does not follow numeric order,
     * since ROUTINE_NEWS comes first in the source. A new category needs 6 or higher to keep every
     * value in the group unique.
     */
    public static final int ROUTINE_NEWS = 4;
    /**
     * Morning is the lowest of the time-of-day kinds. Sorting by code puts it before noon (2) and
     * evening (3).
     */
    public static final int MORNING_NEWS = 1;
    /**
     * Noon's value sits between morning and evening, so numeric order among 1, 2 and 3 matches the
     * order of the day.
     */
    public static final int NOON_NEWS = 2;
    /**
     * Evening is the highest time-of-day code. ROUTINE_NEWS takes 4, directly above it.
     */
    public static final int EVENING_NEWS = 3;
    /**
     * This is the top value in the group. A category not covered by codes 1 to 4 gets this
     * separate number rather than sharing a value with them.
     */
    public static final int OTHER_NEWS = 5;
    /**
     * Zero stands for the whole set rather than one kind. Zero is also the Java default for an int
     * field, so an int category field that was never assigned already reads as this value.
     */
    public static final int All_NEWS = 0;

    /**
     * The error kinds take 1 to 3, and 0 is not among them. An int error field that was never
     * assigned defaults to 0 and so matches none of these codes.
     */
    public static final int ERROR_NO_DATE = 1;
    /**
     * This value is distinct from ERROR_OTHER, so a lack of connectivity can be told apart from
     * every other failure with a single == test.
     */
    public static final int ERROR_NO_NETWORK = 2;// no network
    /**
     * This is the catch-all value of the group. With three codes in use, a new kind of error would
     * take 4.
     */
    public static final int ERROR_OTHER = 3;  // other error

    /**
     * The value is a large positive int, 591609784 below Integer.MAX_VALUE (2147483647), so it
     * fits in int without a long suffix. In int arithmetic, adding 591609785 or more to it passes
     * that ceiling and wraps to a negative number; widening to long first avoids the wrap.
     */
    public static final int SING = 1555873863;

    /**
     * These codes occupy 111 to 117 with no gap or repeat, and SET_TIME holds the lowest value,
     * 111, though it is declared last. A new code in this group should take 118 or higher to stay
     * unique. Values this small also fit within the lower 16 bits that FragmentActivity accepts
     * when such a number is passed as an activity request code.
     */
    public static final int SET_PERMISSION = 112;
    /**
     * This is one above SET_PERMISSION. Because the values differ, results for 112 and 113 can be
     * routed down separate paths by a switch on the code.
     */
    public static final int GO_SET_PERMISSION = 113;
    /**
     * This is 114, the midpoint of the 111 to 117 run. It shares no value with any other field in
     * the group.
     */
    public static final int GO_SMS = 114;
    /**
     * GO_SCAN_CODE and SCAN_SUCCESS are adjacent numbers, 115 and 116. Adjacency gives them no
     * link in this class, so each must be matched on its own.
     */
    public static final int GO_SCAN_CODE = 115;
    /**
     * This is 116, one below the top of the group. Reusing it elsewhere would make it impossible
     * to tell a scan result from that other use.
     */
    public static final int SCAN_SUCCESS = 116;
    /**
     * This is the highest code in the group, 117. The next free number above the run is 118.
     */
    public static final int GO_SET_WIFI = 117;
    /**
     * This is the lowest code in the group, 111, even though it comes after the others in the
     * source. It is one below SET_PERMISSION.
     */
    public static final int SET_TIME = 111;

    /**
     * The field is not final, so callers read it at run time instead of copying it, and any
     * assignment changes what every later reader in the process sees. It is reset to 9 each time
     * the class is loaded in a new process, and an assigned value is lost when the process ends.
     */
    public static int MAX_NUM = 9;
    /**
     * The list is created empty when the class initializes and is never replaced here, so all
     * readers share one list object for the life of the process. Nothing in this class caps its
     * size, ties it to MAX_NUM or clears it, so entries added from one place stay visible
     * everywhere until some caller removes them. The field is not final, so it can be pointed at a
     * different list, after which code still holding the old reference no longer sees new entries.
     */
    public static ArrayList<String> pathList = new ArrayList<>();

    /**
     * The amount is stored as text, not as a number. Integer.parseInt turns "20" into 20, but a
     * value such as "20.50" would make parseInt throw NumberFormatException, and new BigDecimal
     * would parse it instead. The field is non-final, so its current value is whatever was last
     * assigned in this process.
     */
    public static String payAmount = "20";
    /**
     * This identifier is a non-final static, so it can be reassigned at run time. Every reader
     * after an assignment sees the new text, not "add_phone".
     */
    public static String productID = "add_phone";
    /**
     * String.startsWith compares case by case, so a network name that differs only in letter case
     * does not match this prefix. Android's WifiInfo.getSSID returns the name wrapped in double
     * quotes when it decodes as UTF-8, so a prefix test on that raw value must drop the leading
     * quote first.
     */
    public static final String SSID_PREFIX = "ABS_CBN";

    /**
     * The field is null until assigned and is shared by the whole process. Calling an Address
     * getter while it is still null throws NullPointerException. Its value does not survive the
     * process ending.
     */
    public static Address lastAddress;
    /**
     * This field is also null until assigned and is separate from lastAddress. Nothing in this
     * class copies one into the other, so any shift from current to last is up to the code that
     * writes them.
     */
    public static Address curAddress;

    /**
     * The flag starts as false, the Java default for an unassigned boolean field. It keeps
     * whatever was last assigned for the rest of the process and starts over as false in a new
     * one.
     */
    public static boolean havePop;

    /**
     * The count starts at 0, the default for an int field. Incrementing past 2147483647 would wrap
     * it to -2147483648, since int arithmetic does not saturate.
     */
    public static int registerCount;

    /**
     * The size is 20 * 1024 * 1024 = 20971520 bytes, which is 20 MiB, worked out in int
     * arithmetic. A file of 50000000 bytes splits into three parts: two of 20971520 bytes and a
     * last one of 8056960. Raising the first factor above 2047 would overflow int during the
     * multiplication and give a negative or wrong size.
     */
    public static int PART_SIZE = 20 * 1024 * 1024;
    /**
     * At 10 items per page, 35 items fill four pages: (35 + 10 - 1) / 10 = 4 in integer division,
     * with 5 items on the last. A page size of 0 would make that division throw
     * ArithmeticException.
     */
    public static int PAGE_SIZE = 10;
    /**
     * The value is 10, the same as PAGE_SIZE, so the two currently give identical page lengths. As
     * separate non-final fields, either can be reassigned without changing the other.
     */
    public static int PAGE_SIZE_20 = 10;
}
