/*
 * Creates, seeds and versions the app's local SQLite database through one shared SQLiteOpenHelper.
 * Callers get the helper from getInstance, and the framework opens the file on the first readable
 * or writable request. It calls onCreate when the file has no schema yet, which creates every
 * table and then fills the quick-solution and professional tables with fixed rows through the
 * Insert helpers. When the stored version is below the one passed to the constructor, onUpgrade
 * drops each table and reruns onCreate. The seeded rows point at each other through IDs stored as
 * plain text or integers. Those IDs only line up because each table starts empty and takes its IDs
 * in insertion order.
 */
package com.acme.thatsmenfp.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.acme.thatsmenfp.R;

/**
 * The insert helpers are instance methods, but they write to the SQLiteDatabase passed in rather
 * than opening one themselves. That lets onCreate use them on the handle it is still building,
 * before the framework returns that handle to any caller. Most tables carry a LoggedUserID TEXT
 * column to scope rows per user. There is no index or uniqueness rule on it, so filtering by user
 * is left to the queries.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Process-wide instance, created lazily and only read or assigned inside the synchronized
     * getInstance. Two threads calling getInstance at once therefore cannot build two helpers over
     * the same file.
     */
    private static DatabaseHelper databaseHelper;
    Context context;
    /**
     * Private, so getInstance is the one way to construct a helper. The super call fixes the file
     * name, passes a null factory so default cursors are used, and sets schema version 2. Raising
     * that number makes the next open run onUpgrade, which discards every stored row.
     */
    private DatabaseHelper(Context context) {
        super(context, "ThatsMeDbCommunityNFP", null, 2);
    }

    /**
     * The context argument matters only on the very first call. Later calls return the existing
     * helper whatever context they pass. For example, if an activity calls first and a service
     * calls second, the service gets the helper built with the activity's context. The method is
     * static synchronized, so it locks on the class object.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context);
        }

        return databaseHelper;
    }

    /**
     * The framework runs this once, inside a transaction, when the file has no schema version.
     * Each CREATE sits in its own try/catch, so an exception from one statement is dropped and the
     * next table is still attempted. The seed calls after the tables are not wrapped. An exception
     * thrown there leaves the method, the transaction rolls back, and the version stays unset, so
     * creation is retried on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println("DatabaseHelper on create");

        try {
            // This table has no declared primary key, so rows are told apart only by the implicit
            // rowid. The same MarkerIntroID can appear on any number of rows.
            db.execSQL("create table Marker_IntroImages(MarkerIntroID INTEGER  ," +
                    "MarkerIntroImage TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            // INTEGER PRIMARY KEY makes LangID an alias of the rowid. An insert that leaves it out
            // gets one more than the current largest value. On the empty table the two seeds below
            // therefore become English = 1 and French = 2.
            db.execSQL("create table language(LangID INTEGER PRIMARY KEY," +
                    "Language TEXT,LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            // AUTOINCREMENT means an AnsID is never handed out twice, even after the highest row
            // is deleted. ans_QdID and ansMarkerID are TEXT, so lookups on them compare strings,
            // not numbers.
            db.execSQL("create table Answer(AnsID INTEGER PRIMARY KEY AUTOINCREMENT,QuestionID INTEGER," +
                    "ans_QdID TEXT," +
                    "Answer TEXT," +
                    "isStar INTEGER," +
                    "EditTextID INTEGER," +
                    "LoggedUserID TEXT," +
                    "RefUserID TEXT," +
                    "ansMarkerID TEXT)");
        } catch (Exception e) {
        }
        try {
            // AnsID holds an Answer.AnsID, but there is no FOREIGN KEY clause. Deleting an answer
            // leaves its action rows in place unless a caller removes them too.
            db.execSQL("create table AnswerActions(ID INTEGER PRIMARY KEY AUTOINCREMENT,AnsID INTEGER," +
                    "Action TEXT," +
                    "Date TEXT," +
                    "EditTextID INTEGER," +
                    "IsCompleted INETGER," +
                    "MarkerID INTEGER," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            // QuestionID is an ordinary column here, not a key. Rows written by InsertIntoQuestion
            // leave it, QdID, HasSubQuestion, UserID, parentID and LoggedUserID as NULL.
            db.execSQL("create table Question(QuestionID INTEGER,QdID TEXT," +
                    "SequenceID INTEGER," +
                    "SequenceType TEXT," +
                    "QuestionType TEXT," +
                    "MarkerID INTEGER," +
                    "isImpMarked INTEGER," +
                    "Question TEXT," +
                    "LangID INTEGER," +
                    "HasSubQuestion INTEGER," +
                    "UserID INTEGER," +
                    "parentID INTEGER," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            db.execSQL("create table Aboutme(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "first_name INTEGER," +
                    "last_name TEXT," +
                    "display_name TEXT," +
                    "dob TEXT," +
                    "bio TEXT," +
                    "photo TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table Photos(ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "photo TEXT," +
                    "caption TEXT," +
                    "description TEXT," +
                    "marker_id TEXT," +
                    "date_time TEXT," +
                    "is_sync TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table Events(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "title TEXT," +
                    "description TEXT," +
                    "date TEXT," +
                    "is_notified TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            // Forum_Question.ID is a rowid alias without AUTOINCREMENT, unlike most tables here.
            // IDs can come back after deletes: with rows 1 to 5, deleting 5 lets the next insert
            // without an ID receive 5 again.
            db.execSQL("create table Forum_Question(ID INTEGER PRIMARY KEY ," +
                    "question TEXT," +
                    "keywords TEXT," +
                    "description TEXT," +
                    "date TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table Forum_Question_Reply(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "forum_questionID TEXT," +
                    "Comment TEXT," +
                    "date TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table Forum_Question_CommentReply(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "commentID TEXT," +
                    "reply TEXT," +
                    "date TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            db.execSQL("create table QuestionAnswered(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "QuestionID TEXT," +
                    "Is_Answered INTEGER," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            // MarkerID is a rowid alias, so InsertIntoMarker, which leaves it out, gets the next
            // free number from SQLite.
            db.execSQL("create table Marker(MarkerID INTEGER PRIMARY KEY ," +
                    "Marker_LangID TEXT," +
                    "MarkerName TEXT," +
                    "Marker_icon TEXT," +
                    "sequence TEXT," +
                    "intro_img TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table News(NewsID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "NewsTitle TEXT," +
                    "NewsImg TEXT," +
                    "LoggedUserID TEXT )");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table SyncTable(SyncID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sync_module TEXT," +
                    "sync_modified TEXT," +
                    "LoggedUserID TEXT )");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table MyDiary(diary_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "diary_content TEXT," +
                    "diary_date TEXT," +
                    "LoggedUserID TEXT )");

        } catch (Exception e) {
        }

        try {
            db.execSQL("create table Audit(Audit_ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "audit_lang_id TEXT," +
                    "audit_marker_id  TEXT," +
                    "shortcode TEXT," +
                    "audit_visitdate TEXT," +
                    "IS_SYNC INTEGER," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            db.execSQL("create table Marker_screenImage(MarkerScreenID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "MarkerScreen_markerId TEXT," +
                    "MarkerScreen_Image  TEXT," +
                    "IS_SET INTEGER," +
                    "Marker_IconImage TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            // OptionsID has no AUTOINCREMENT, so the same reuse rule as Forum_Question applies.
            // QuestionID is TEXT and is matched as a string.
            db.execSQL("create table Options(OptionsID INTEGER PRIMARY KEY ," + "Option TEXT," +
                    "QuestionID  TEXT," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table Notifications(NotificationID INTEGER PRIMARY KEY AUTOINCREMENT,Notification TEXT," +
                    "NotificationDate  TEXT," +
                    "NotificationIsCheck INTEGER," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }
        try {
            db.execSQL("create table Ref_Questions(Ref_QuestionID INTEGER," +
                    "Ref_SequenceID INTEGER," +
                    "Ref_SequenceType TEXT," +
                    "Ref_QuestionType TEXT," +
                    "Ref_MarkerID INTEGER," +
                    "Ref_isImpMarked INTEGER," +
                    "Ref_Question TEXT," +
                    "Ref_LangID INTEGER," +
                    "LoggedUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            // This table has no LoggedUserID column, so its rows, seeded ones included, are the
            // same for every user. qsCatID is text that holds a ProfessionalCategory ID, for
            // example "1" for the first category inserted below.
            db.execSQL("create table QuickSolutionQuestion(QuickSolutionQuestionID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "QuickSolutionQuestionText TEXT," +
                    "AddedByUser TEXT," +
                    "QuickSolutionQuestionDate TEXT," +
                    "QuickSolutionQuestionTime TEXT," +
                    "keywords TEXT," +
                    "qsFile TEXT," +
                    "qsCatID TEXT," +
                    "qsDescription TEXT," +
                    "isQSVisited TEXT)");
        } catch (Exception e) {
        }

        try {
            // qsQuestionID holds a QuickSolutionQuestion ID as text, and qsAnswerUserID holds a
            // QuickSolutionUser ID. Neither is enforced by a constraint.
            db.execSQL("create table QuickSolutionQuestionAnswer(qsQuestionAnswerID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "qsQuestionID TEXT," +
                    "qsAnswer TEXT," +
                    "qsAnswerUserID TEXT," +
                    "qsAnswerGivenDate TEXT)");
        } catch (Exception e) {
        }

        try {
            // There is no key, so a like is identified only by its (answer ID, user ID) pair.
            // Nothing in the schema stops the same pair from being stored twice.
            db.execSQL("create table QuickSolutionQuestionAnswerLike(qsLikeQuestionAnswerID INTEGER ," +
                    "qsLikeUserID TEXT)");
        } catch (Exception e) {
        }

        try {
            // qsUserPhoto stores the integer drawable resource ID passed to InsertUser, not image
            // bytes. The other photo columns of the professional tables below work the same way.
            db.execSQL("create table QuickSolutionUser(qsUserID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "qsUserName TEXT," +
                    "qsUserPhoto INTEGER)");
        } catch (Exception e) {
        }

        try {
            db.execSQL("create table ProfessionalCategory(professionalCategoryID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "professionalCategoryName TEXT," +
                    "professionalCategoryPhoto INTEGER)");
        } catch (Exception e) {
        }

        try {
            // proffID is the parent ProfessionalCategory ID stored as text. Subcategories of one
            // category are found by matching this string.
            db.execSQL("create table ProfessionalSubCategory(professionalSubCategoryID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "proffID TEXT," +
                    "professionalSubCategoryName TEXT," +
                    "professionalSubCategoryPhoto INTEGER)");
        } catch (Exception e) {
        }

        try {
            db.execSQL("create table Professionals(professionalsID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "ProfessionalsName TEXT," +
                    "professionalsDegree TEXT," +
                    "professionalsBIO TEXT," +
                    "ProfessionalsSubCat TEXT," +
                    "professionalPhoto INTEGER," +
                    "designation TEXT)");
        } catch (Exception e) {
        }

        try {
            // PqssubCatID and ProfessionalID are text references to ProfessionalSubCategory and
            // Professionals IDs.
            db.execSQL("create table ProfessionalQuestion(PQuestionID INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "PQuestionText TEXT," +
                    "PAddedByUser TEXT," +
                    "PQuestionDate TEXT," +
                    "PQuestionTime TEXT," +
                    "Pkeywords TEXT," +
                    "PqsFile TEXT," +
                    "PqssubCatID TEXT," +
                    "PqsDescription TEXT," +
                    "ProfessionalID TEXT," +
                    "isPQVisited TEXT)");
        } catch (Exception e) {
        }


        try {
            // quickAnswerCommentAnswerID is a text reference to
            // QuickSolutionQuestionAnswer.qsQuestionAnswerID. quickAnswerCommentUserID points at
            // QuickSolutionUser.
            db.execSQL("create table QuickAnswerComment(QuickAnswerCommentID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "quickAnswerCommentText TEXT," +
                    "quickAnswerCommentAnswerID TEXT," +
                    "quickAnswerCommentUserID TEXT," +
                    "quickAnswerCommentDate TEXT," +
                    "quickAnswerCommentTime TEXT)");
        } catch (Exception e) {
        }


        // The seed rows start here. They run only from onCreate, so ordinary opens never add them
        // twice. An upgrade re-adds them after the drop in onUpgrade has emptied the tables, which
        // keeps the insertion-order IDs relied on below stable.
        InsertIntoLanguages(db, "English");
        InsertIntoLanguages(db, "French");


        // Insertion order fixes the IDs: this is question 1, the next call is 2, and so on.
        // AddedByUser "2" and qsCatID "1" refer to the user and category inserted further down.
        // Nothing checks those references, so they may be written before their targets exist.
        InsertQuickSolutionQuestion(db, "What should be the main goal for me regarding finance?", "2", "25 Apr 20", "09:30 AM", "currency,investment,stockmarket,wealth", "1", "What is important in the begining to set goals. Is it completely normal to have several goals, and for them to change over time?");
        // Both comments point at answer "1" and are inserted before any answer row exists. This
        // works because the reference is plain text compared at query time. After the answers are
        // inserted, answer 1 is the first answer to question 1.
        insertComment(db, "big-picture objectives you set for how you\u2019ll save and spend money. ", "1", "1", "20 Jul 20", "05:30 PM");
        insertComment(db, "Paying off debt,Saving for retirement.", "1", "2", "20 Jul 20", "06:20 PM");

        InsertQuickSolutionQuestion(db, "What should be my financial plan?", "1", "20 Jan 20", "05:20 PM", "business,currency", "1", "How I can create a roadmap which help me to achieve my goal?");

        // qsCatID "2" matches the second category inserted below, Recreation. Questions are
        // grouped by comparing this text with a category ID turned into a string.
        InsertQuickSolutionQuestion(db, "What are some of the most popular outdoor activities?", "2", "15 Jan 20", "06:30 PM", "sport,outdoor", "2", "how will it be helpful for physical as well as mental health benefits?");
        InsertQuickSolutionQuestion(db, " What can be the important points to be taken care of in regards to recreation?", "1", "20 Mar 20", "11:30 PM", "recreation,fun", "2", "How to find strengths and challenges with my recreation?");

        InsertQuickSolutionQuestion(db, "What are the activities that we should do regularly to maintain good health?", "2", "30 Jan 20", "09:30 PM", "fitness,health", "3", "Suggest me simple strategies that can be use to stay active.");

        InsertQuickSolutionQuestion(db, "Are Short Workouts Worth It?", "3", "15 Jan 20", "02:45 PM", "health,wellness,support", "3", " Is there any secret for achieving maximum fitness benefit in 30 minutes");
        InsertQuickSolutionQuestion(db, "What can be my present Health Care Routine?", "1", "125 Feb 20", "10:30 PM", "support,success,gym,life style", "3", "Are there any activities to be included in my daily routine?");


        InsertQuickSolutionQuestion(db, "How can we create goals and determined to achieve them?", "2", "20 Mar 20", "11:30 PM", "personality", "4", "How can i motivate myself to achieve my goals in life?");
        InsertQuickSolutionQuestion(db, "How can someone describe themselves?", "3", "15 Jan 20", "02:45 PM", "personality,growth", "4", "Are there any factors to be taken care of which describing one's personality?");
        InsertQuickSolutionQuestion(db, "How can someone gain confidence in the things that they are doing?", "1", "125 Feb 20", "10:30 PM", "confidence", "4", "Are there any factors to be taken care of in our behavioral pattern in our daily lifestyle?");

        // qsCatID "6" is Relationship, the sixth category inserted below. The next entry uses "5"
        // for Family, so the seed order here does not have to follow category order.
        InsertQuickSolutionQuestion(db, "How to have a good relationship?", "1", "20 Mar 20", "11:30 PM", "relationship, healthy relationship", "6", "What are the Tips for Building a Healthy Relationship?");

        InsertQuickSolutionQuestion(db, " How can we handle the issues going in the family?", "1", "20 Mar 20", "11:30 PM", "family issues", "5", "What are the major issues family face, how can I as a family member contribute to resolve them.");

        InsertQuickSolutionQuestion(db, "How can we support our family emotionally and mentally? ", "3", "15 Jan 20", "02:45 PM", "emotions", "5", "How to make a good bond with family members? How to know the issues they are going through?");

        InsertQuickSolutionQuestion(db, "What are the factors to be taken care of while setting professional goals?", "1", "20 Mar 20", "11:30 PM", "goals, development, profesional", "7", "How can i motivate myself to achieve my goals in life? ");

        InsertQuickSolutionQuestion(db, "Important points in order to achieve professional goals in life? ", "3", "15 Jan 20", "02:45 PM", "study, growth", "7", "How one can focus on their professional growth?");

        InsertQuickSolutionQuestion(db, "Are there any factors to be taken care of in our professional attitude? ", "3", "15 Jan 20", "02:45 PM", "professional", "7", "What thing to be change in order to have a good professional life?");

        InsertQuickSolutionQuestion(db, "What are the factors to be taken care of while setting work & career goals?", "1", "20 Mar 20", "11:30 PM", "work,career", "8", "How can i motivate myself to achieve my goals in life?");

        InsertQuickSolutionQuestion(db, "Important points in order to achieve work & career goals in life? ", "3", "15 Jan 20", "02:45 PM", "growth", "8", "How one can focus on their work & career goals growth?");


        // These two calls get qsQuestionAnswerID 1 and 2. Both belong to question "1", answered by
        // users "1" and "3".
        InsertQuickSolutionQuestionAnswer(db, "1", "An effective financial goal would always has some SMART characteristics; Specific, Measurable, Achievable, Rewarding and Time-bounded. ", "1", "25 Jul 20");

        InsertQuickSolutionQuestionAnswer(db, "1", "Live on less than you make ", "3", "20 Jul 20");

        // Each call stores an (answer ID, user ID) pair, so answer 1 is liked by users 1 and 2.
        // Answer and user IDs are stored as text, unlike the integer keys they refer to.
        InsertQuickSolutionQuestionAnswerLike(db, "1", "1");
        InsertQuickSolutionQuestionAnswerLike(db, "1", "2");
        InsertQuickSolutionQuestionAnswerLike(db, "2", "2");
        InsertQuickSolutionQuestionAnswerLike(db, "3", "4");
        InsertQuickSolutionQuestionAnswerLike(db, "3", "1");


        // Categories get IDs 1 to 8 in this order. That order is what the qsCatID strings above
        // and the proffID strings below rely on, so reordering these lines changes what every one
        // of those references points to.
        InsertProfessionalCategory(db, "Finance", R.drawable.catfinance);
        InsertProfessionalCategory(db, "Recreation", R.drawable.catrecreation);
        InsertProfessionalCategory(db, "Health", R.drawable.cathealth);
        InsertProfessionalCategory(db, "Personal Development", R.drawable.catabout);
        InsertProfessionalCategory(db, "Family", R.drawable.catfamily);
        InsertProfessionalCategory(db, "Relationship", R.drawable.catrelationship);
        InsertProfessionalCategory(db, "Professional Development", R.drawable.catprofessional);
        InsertProfessionalCategory(db, "Work & Career", R.drawable.catwork);


        // These rows take subcategory IDs 1 to 10. The first five belong to category "1" (Finance)
        // and the last five to category "2" (Recreation, by insertion order).
        InsertProfessionalSubCategory(db, "1", "Investments", R.drawable.sub_investmentscats1);
        InsertProfessionalSubCategory(db, "1", "Seek Investment", R.drawable.sub_seekinvestment1);
        InsertProfessionalSubCategory(db, "1", "Seek Loan", R.drawable.sub_seekloan1);
        InsertProfessionalSubCategory(db, "1", "Debits", R.drawable.sub_debitscat1);
        InsertProfessionalSubCategory(db, "1", "None of these", R.drawable.none);
        InsertProfessionalSubCategory(db, "2", "Sub Heath1", R.drawable.cat_health1);
        InsertProfessionalSubCategory(db, "2", "Sub Health2", R.drawable.cat_health1);
        InsertProfessionalSubCategory(db, "2", "Sub Health3", R.drawable.cat_health1);
        InsertProfessionalSubCategory(db, "2", "Sub Health4", R.drawable.cat_health1);
        InsertProfessionalSubCategory(db, "2", "None of these", R.drawable.none);


        // ProfessionalsSubCat "1" points at subcategory 1. The trailing + "" leaves the bio
        // unchanged, and the designation column is never set by InsertProfessionals, so it stays
        // NULL for every seeded professional.
        InsertProfessionals(db, "Luan Turay", "Financial Analyst", "Hands-on experience in quantitative / statistical analysis, budgeting, accounting, and forecasting. " +
                "", "1", R.drawable.pf21);

        InsertProfessionals(db, "Kaya Okoro", "CA", "Specialized in accounting, auditing and taxation. Also serves as a management and corporate caretaker. " +
                "", "2", R.drawable.pfnew2);

        InsertProfessionals(db, "Britney Clinton", "Accountant", "Britney is affiliated with the following: Member \u2013 SEC Institute, Certified Public Accountant in New York.", "1", R.drawable.pfnew22);

        InsertProfessionals(db, "Hilery Rabada", "Investment Analyst", "She is currently an associate partner in Ernst & Young.", "1", R.drawable.pfnew23);

        InsertProfessionals(db, "Andrew Simond", "Tax Accountant", "He oversees the training of all accounting personnel in the head office and likewise supervises the financial databanks of the firm.", "1", R.drawable.pfnew24);

        InsertProfessionals(db, "Mark Warner", "CA", "I understand that my clients are the most important part of my firm and that personalized service is essential when matching clients with the right financial products and services. ", "4", R.drawable.pfnew10);

        InsertProfessionals(db, "Steve Waugh", "Financial Analyst", "He is a Certified Financial Planner professional and Behavioral Financial Advisor.", "4", R.drawable.pf1);

        InsertProfessionals(db, "Gary Clusner", "Tax Accountant", "He graduated with honors from Columbia University with a dual degree in Business Administration and Creative Writing. ", "3", R.drawable.pfnew12);

        // The arguments are, in order: text, adding user, date, time, keywords, file (empty here),
        // subcategory, description and professional. The last value runs through "1" to "7",
        // matching the first seven Professionals rows by insertion order.
        insertProfessionalQuestion(db, "What is the step wise procedure to fill ITR?", "1", "15 Jul 20", "05:20 PM", "ITR,tax", "", "1", "Whats the procedure to filling it?", "1");

        insertProfessionalQuestion(db, "What is the procedure to file loan from a bank?", "1", "15 Jul 20", "07:20 PM", "loan,bank", "", "1", "I want to buy a new home, so need dome advise to get loan from bank.", "1");

        insertProfessionalQuestion(db, "What is Value Added Tax(VAT)?", "1", "14 Jul 20", "07:20 PM", "tax,vat", "", "1", "What Are Some Examples of a Value-Added Tax (VAT)?", "2");

        insertProfessionalQuestion(db, "How can i overcome the recession?", "1", "11 Jul 20", "08:20 PM", "recession", "", "1", "Tell me the steps that i should take to overcome from recession.", "3");

        insertProfessionalQuestion(db, " Is mutual fund the best instrument or the life insurance policies?", "1", "11 Jul 20", "12:20 PM", "mutual fund", "", "2", "Which type of mutual fund is best for beginners?", "4");

        insertProfessionalQuestion(db, "What about investing in bank recurring deposit scheme? Is it better than fixed deposit?", "1", "15 Jul 20", "08:20 PM", "fixed deposit", "", "2", "Please, Tell me the advantages of recurring deposit.", "4");


        insertProfessionalQuestion(db, "Is fixed deposits in banks for time periods more than a year based on compound interest?", "1", "11 Jul 20", "08:20 PM", "compound interest", "", "3", "What is compound interest?", "5");

        insertProfessionalQuestion(db, "In which plans do I need to invest my hard-earned money to beat inflation over longer period of time?", "1", "17 Jul 20", "04:20 PM", "plan", "", "3", "Which plans are suitable for me.", "5");


        insertProfessionalQuestion(db, "How do we avoid paying tax on interest at the end of maturity period, in case of Equity/Debt based classes?", "1", "11 Jul 20", "08:20 PM", "maturity", "", "4", "Please, Tell me the ideas about it.", "6");

        insertProfessionalQuestion(db, "Will the Inflation rate in the year of investment will have any impact on the real rate of return?", "1", "11 Jul 20", "08:20 PM", "Inflation rate", "", "4", "Please, Tell me impacts of it.", "6");

        insertProfessionalQuestion(db, "Which investment is better, Mutual fund or index ETF?", "1", "10 Jul 20", "07:20 PM", "mutual fund", "", "1", "Please, Tell me some advantages.", "7");

        insertProfessionalQuestion(db, "Is it good investing in banking sector in coming years?", "1", "01 Jul 20", "08:20 PM", "banking", "", "1", "Please, Tell me the sugestion about banking sector. ", "7");



        // Users get IDs 1 to 5 in this order. Every AddedByUser, answer, like and comment user
        // value seeded above falls within that range.
        InsertUser(db, "Amahle Cisse", R.drawable.my_recreation);
        InsertUser(db, "Elna Duminy", R.drawable.about_me);
        InsertUser(db, "Rock Ford", R.drawable.my_college);
        InsertUser(db, "Friedrich Ballov", R.drawable.my_professional);
        InsertUser(db, "Jabulani Cisse", R.drawable.my_health);


    }

    /**
     * Writes one comment row, with the ID supplied by AUTOINCREMENT. SQLiteDatabase.insert signals
     * a failure by returning -1 instead of throwing. That value is not read here, so a rejected
     * row leaves no sign.
     */
    public void insertComment(SQLiteDatabase db, String quickAnswerCommentText, String quickAnswerCommentAnswerID, String quickAnswerCommentUserID, String quickAnswerCommentDate, String quickAnswerCommentTime) {
        ContentValues cv = new ContentValues();
        cv.put("quickAnswerCommentText", quickAnswerCommentText);
        cv.put("quickAnswerCommentAnswerID", quickAnswerCommentAnswerID);
        cv.put("quickAnswerCommentUserID", quickAnswerCommentUserID);
        cv.put("quickAnswerCommentDate", quickAnswerCommentDate);
        cv.put("quickAnswerCommentTime", quickAnswerCommentTime);

        db.insert("QuickAnswerComment", null, cv);
    }


    /**
     * The photo is stored as the int resource ID given. The user ID comes from AUTOINCREMENT, so
     * callers learn it only from insertion order or a later query.
     */
    public void InsertUser(SQLiteDatabase db, String qsUserName, int qsUserPhoto) {
        ContentValues cv = new ContentValues();
        cv.put("qsUserName", qsUserName);
        cv.put("qsUserPhoto", qsUserPhoto);

        db.insert("QuickSolutionUser", null, cv);
    }

    /**
     * Every value arrives as a String. In the INTEGER columns SQLite's type affinity turns numeric
     * text such as "3" into the integer 3, while non-numeric text is stored unchanged as text.
     */
    public void InsertIntoQuestion(SQLiteDatabase db, String SequenceID, String SequenceType, String QuestionType, String MarkerID, String isImpMarked, String Question, String LangID) {
        ContentValues cv = new ContentValues();
        cv.put("SequenceID", SequenceID);
        cv.put("SequenceType", SequenceType);
        cv.put("QuestionType", QuestionType);
        cv.put("MarkerID", MarkerID);
        cv.put("isImpMarked", isImpMarked);
        cv.put("Question", Question);
        cv.put("LangID", LangID);

        db.insert("Question", null, cv);
    }

    /**
     * LangID is left out so SQLite assigns the next rowid. LoggedUserID is not set, so language
     * rows are shared by all users.
     */
    public void InsertIntoLanguages(SQLiteDatabase db, String Language) {
        ContentValues cv = new ContentValues();
        cv.put("Language", Language);

        db.insert("language", null, cv);
    }

    /**
     * Only MarkerName is written. MarkerID comes from the rowid, and the icon, sequence, intro
     * image and user columns stay NULL.
     */
    public void InsertIntoMarker(SQLiteDatabase db, String MarkerName, String MarkerName_fr) {
        ContentValues cv = new ContentValues();
        cv.put("MarkerName", MarkerName);
        db.insert("Marker", null, cv);
    }

    //    QuickSolution Queries

    public void InsertQuickSolutionQuestion(SQLiteDatabase db, String QuickSolutionQuestionText, String AddedByUser, String QuickSolutionQuestionDate, String QuickSolutionQuestionTime, String keywords, String qsCatID, String qsDescription) {
        // qsFile is always set to the empty string and isQSVisited to "0". Every question added
        // through this method therefore starts with no file and unvisited, whatever the caller
        // wants.
        ContentValues cv = new ContentValues();
        cv.put("QuickSolutionQuestionText", QuickSolutionQuestionText);
        cv.put("AddedByUser", AddedByUser);
        cv.put("QuickSolutionQuestionDate", QuickSolutionQuestionDate);
        cv.put("QuickSolutionQuestionTime", QuickSolutionQuestionTime);
        cv.put("keywords", keywords);
        cv.put("qsDescription", qsDescription);
        cv.put("qsCatID", qsCatID);
        cv.put("qsFile", "");
        cv.put("isQSVisited", "0");

        db.insert("QuickSolutionQuestion", null, cv);
    }

    /**
     * Links an answer to its question and author by text ID. The answer's own ID is assigned by
     * AUTOINCREMENT.
     */
    public void InsertQuickSolutionQuestionAnswer(SQLiteDatabase db, String qsQuestionID, String qsAnswer, String qsAnswerUserID, String qsAnswerGivenDate) {
        ContentValues cv = new ContentValues();
        cv.put("qsQuestionID", qsQuestionID);
        cv.put("qsAnswer", qsAnswer);
        cv.put("qsAnswerUserID", qsAnswerUserID);
        cv.put("qsAnswerGivenDate", qsAnswerGivenDate);

        db.insert("QuickSolutionQuestionAnswer", null, cv);
    }


    /**
     * ProfessionalsSubCat is the subcategory ID as text. designation has no parameter, so rows
     * from this method always leave it NULL.
     */
    public void InsertProfessionals(SQLiteDatabase db, String ProfessionalsName, String professionalsDegree, String professionalsBIO, String ProfessionalsSubCat, int professionalPhoto) {
        ContentValues cv = new ContentValues();
        cv.put("ProfessionalsName", ProfessionalsName);
        cv.put("professionalsDegree", professionalsDegree);
        cv.put("professionalsBIO", professionalsBIO);
        cv.put("ProfessionalsSubCat", ProfessionalsSubCat);
        cv.put("professionalPhoto", professionalPhoto);

        db.insert("Professionals", null, cv);
    }

    /**
     * The category ID comes from AUTOINCREMENT, so a category's ID depends on how many were
     * inserted before it.
     */
    public void InsertProfessionalCategory(SQLiteDatabase db, String professionalCategoryName, int professionalCategoryPhoto) {
        ContentValues cv = new ContentValues();
        cv.put("professionalCategoryName", professionalCategoryName);
        cv.put("professionalCategoryPhoto", professionalCategoryPhoto);

        db.insert("ProfessionalCategory", null, cv);
    }

    /**
     * proffID ties the subcategory to its parent category by text ID.
     */
    public void InsertProfessionalSubCategory(SQLiteDatabase db, String proffID, String professionalSubCategoryName, int professionalSubCategoryPhoto) {
        ContentValues cv = new ContentValues();
        cv.put("proffID", proffID);
        cv.put("professionalSubCategoryName", professionalSubCategoryName);
        cv.put("professionalSubCategoryPhoto", professionalSubCategoryPhoto);

        db.insert("ProfessionalSubCategory", null, cv);
    }

    /**
     * Stores one like as a pair of text IDs. Calling it twice with the same pair stores two rows.
     */
    public void InsertQuickSolutionQuestionAnswerLike(SQLiteDatabase db, String qsLikeQuestionAnswerID, String qsLikeUserID) {
        ContentValues cv = new ContentValues();
        cv.put("qsLikeQuestionAnswerID", qsLikeQuestionAnswerID);
        cv.put("qsLikeUserID", qsLikeUserID);

        db.insert("QuickSolutionQuestionAnswerLike", null, cv);

    }

    /**
     * isPQVisited is always "0" on insert, while PqsFile is taken from the caller, so an empty
     * string means no file.
     */
    public void insertProfessionalQuestion(SQLiteDatabase db, String PQuestionText, String PAddedByUser, String PQuestionDate, String PQuestionTime, String Pkeywords, String PqsFile, String PqssubCatID, String PqsDescription, String ProfessionalID) {
        ContentValues cv = new ContentValues();
        cv.put("PQuestionText", PQuestionText);
        cv.put("PAddedByUser", PAddedByUser);
        cv.put("PQuestionDate", PQuestionDate);
        cv.put("PQuestionTime", PQuestionTime);
        cv.put("Pkeywords", Pkeywords);
        cv.put("PqsFile", PqsFile);
        cv.put("PqssubCatID", PqssubCatID);
        cv.put("PqsDescription", PqsDescription);
        cv.put("ProfessionalID", ProfessionalID);
        cv.put("isPQVisited", "0");

        db.insert("ProfessionalQuestion", null, cv);

    }

    /**
     * Writes the same five columns to the same table as insertComment. Rows from either method
     * cannot be told apart.
     */
    public void InsertQuickSolutionQuestionAnswerComment(SQLiteDatabase db, String quickAnswerCommentText, String quickAnswerCommentAnswerID, String quickAnswerCommentUserID, String quickAnswerCommentDate, String quickAnswerCommentTime) {
        ContentValues cv = new ContentValues();
        cv.put("quickAnswerCommentText", quickAnswerCommentText);
        cv.put("quickAnswerCommentAnswerID", quickAnswerCommentAnswerID);
        cv.put("quickAnswerCommentUserID", quickAnswerCommentUserID);
        cv.put("quickAnswerCommentDate", quickAnswerCommentDate);
        cv.put("quickAnswerCommentTime", quickAnswerCommentTime);

        db.insert("QuickAnswerComment", null, cv);

    }

    /**
     * Runs inside the framework's transaction whenever the stored version is below the
     * constructor's 2, for example old 1 and new 2. It keeps no data. Every table is dropped and
     * rebuilt by onCreate, so user-entered rows are lost and only the seeds come back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("Thatsme", "Database Version: OLD: " + oldVersion + " = NEW: " + newVersion);

        // IF EXISTS lets a table that an older schema never had pass without error. These DROPs
        // are not wrapped in try/catch, so any failure aborts the upgrade, rolls back the
        // transaction and leaves the old version number in place.
        db.execSQL("DROP TABLE IF EXISTS Audit");
        db.execSQL("DROP TABLE IF EXISTS SyncTable");
        db.execSQL("DROP TABLE IF EXISTS MyDiary");
        db.execSQL("DROP TABLE IF EXISTS Marker_screenImage");
        db.execSQL("DROP TABLE IF EXISTS language");
        db.execSQL("DROP TABLE IF EXISTS Answer");
        db.execSQL("DROP TABLE IF EXISTS Question");
        db.execSQL("DROP TABLE IF EXISTS AnswerActions");
        db.execSQL("DROP TABLE IF EXISTS Aboutme");
        db.execSQL("DROP TABLE IF EXISTS Photos");
        db.execSQL("DROP TABLE IF EXISTS Events");
        db.execSQL("DROP TABLE IF EXISTS QuestionAnswered");
        db.execSQL("DROP TABLE IF EXISTS Forum_Question");
        db.execSQL("DROP TABLE IF EXISTS Forum_Question_Reply");
        db.execSQL("DROP TABLE IF EXISTS Forum_Question_CommentReply");
        db.execSQL("DROP TABLE IF EXISTS Marker");
        db.execSQL("DROP TABLE IF EXISTS News");
        db.execSQL("DROP TABLE IF EXISTS Options");
        db.execSQL("DROP TABLE IF EXISTS Marker_IntroImages");
        db.execSQL("DROP TABLE IF EXISTS Notifications");
        db.execSQL("DROP TABLE IF EXISTS Ref_Questions");
        db.execSQL("DROP TABLE IF EXISTS QuickSolutionQuestion");
        db.execSQL("DROP TABLE IF EXISTS QuickSolutionQuestionAnswer");
        db.execSQL("DROP TABLE IF EXISTS QuickSolutionQuestionAnswerLike");
        db.execSQL("DROP TABLE IF EXISTS QuickSolutionUser");
        db.execSQL("DROP TABLE IF EXISTS ProfessionalCategory");
        db.execSQL("DROP TABLE IF EXISTS ProfessionalSubCategory");
        db.execSQL("DROP TABLE IF EXISTS Professionals");
        db.execSQL("DROP TABLE IF EXISTS ProfessionalQuestion");
        // Each table made in onCreate needs a matching DROP in this list. A table left out would
        // survive the upgrade, its CREATE would fail and be swallowed, and the seeds would be
        // appended to its old rows.
        db.execSQL("DROP TABLE IF EXISTS QuickAnswerComment");


        // Calls onCreate on the same handle, so table creation and seeding happen in the upgrade's
        // transaction and commit or roll back together with the drops.
        onCreate(db);

    }

}
